package app.media.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoAds
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels.ReelItemFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.TrendingFragment
import app.reels.NativeAdFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragmentArgs as TrendingCategory
import androidx.viewpager2.adapter.FragmentStateAdapter as FragmentPagerBase
import diff.ItemDiffCallback
import java.io.Serializable

/**
 * Mode 0 pages through VideoAds held by an AsyncListDiffer. Mode 1 pages through a fixed Category
 * list.
 */
class HomePagerAdapter : FragmentPagerBase {

    /**
     * The real type of items depends on mode. Every cast below relies on mode and items being set
     * together in one constructor.
     */
    var items: Any
    var pendingState: Any? = null
    val mode: Int

    constructor(fragment: Fragment) : super(fragment) {
        mode = 0
        // Diff results reach this adapter through AdapterListUpdater, which calls back into it.
        items = AsyncListDiffer<VideoAds>(
            AdapterListUpdater(this),
            AsyncDifferConfig.Builder(ItemDiffCallback<VideoAds>(5)).build(),
        )
    }

    constructor(fragment: TrendingFragment, items: List<Category>) : super(fragment) {
        mode = 1
        this.items = items
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (items as AsyncListDiffer<*>).currentList.size
            else -> (items as List<*>).size
        }
    }

    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            0 -> {
                val item = (items as AsyncListDiffer<*>).currentList[position] as VideoAds
                // An item with a video becomes a ReelItemFragment. Any other item becomes a
                // NativeAdFragment.
                if (item.isVideoNotNull()) {
                    val fragment = ReelItemFragment()
                    // Throws if isVideoNotNull is true while video is null.
                    val video = item.video!!
                    val bundle = Bundle()
                    // Parcelable is preferred and Serializable is the fallback. A class that is
                    // neither throws UnsupportedOperationException. The check is on the class, so
                    // every call takes the same branch.
                    if (Parcelable::class.java.isAssignableFrom(Video::class.java)) {
                        bundle.putParcelable("video", video as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(Video::class.java)) {
                            throw UnsupportedOperationException(
                                Video::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        bundle.putSerializable("video", video as Serializable)
                    }
                    fragment.arguments = bundle
                    fragment
                } else {
                    // A missing native key is passed on as an empty string.
                    val nativeKey = item.nativeKey ?: ""
                    val fragment = NativeAdFragment()
                    val bundle = Bundle()
                    bundle.putString("arg_native_key", nativeKey)
                    fragment.arguments = bundle
                    fragment
                }
            }

            else -> {
                val item = (items as List<*>)[position] as Category
                val fragment = ItemTrendingFragment()
                TrendingCategory(item)
                val bundle = Bundle()
                // Same packing rule as for Video, stored under the "category" key.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    bundle.putParcelable("category", item as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Category::class.java)) {
                        throw UnsupportedOperationException(
                            Category::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("category", item as Serializable)
                }
                fragment.arguments = bundle
                fragment
            }
        }
    }
}
