/*
 * Looks up every view of the camera layout with findViewById on the root. The sound, record,
 * countdown and filter bars are grouped into nested holders, each built from its container view.
 * Several members are getters that return another member (ivRecord, rcvLimitTime, anchorView,
 * layoutSound), so both names always give the same view. Because every lookup goes into a non-null
 * type, a view id missing from the layout throws NullPointerException instead of leaving a null
 * field.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.QuizBaseView
import binding.BindingHolder
import com.otaliastudios.cameraview.CameraView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.BattleFilterView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ChoosePeopleFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.SayGoodByeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.TestPeopleFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ThreeKeywordFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.inside_out.InsideOutChartFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.inside_out.InsideOutRandomFilter

/**
 * Binding of layout fragment_camera. The sound bar, the record bar and the filter bar are each one
 * group of views that the code names under two names (layoutSoundBar/layoutSound, ...).
 */
class CameraBinding(override val root: View) : BindingHolder {
    /**
     * Ids are searched only inside the sound bar's container, so they resolve to the bar's own
     * views.
     */
    class SoundBar(val root: View) {
        val imageViewGallery: ImageView = root.findViewById(R.id.image_view_gallery)
        /**
         * This is a getter, so it searches again on every read instead of storing the view; it
         * returns the layoutClear container as a plain View.
         */
        val ivClose: View get() = root.findViewById(R.id.layoutClear)
        val layoutSelectedSound: View = root.findViewById(R.id.layoutSelectedSound)
        val tvSoundName: TextView = root.findViewById(R.id.tvSoundName)
        val divider: View = root.findViewById(R.id.divider)
    }

    class RecordBar(val root: View) {
        val icCameraSwitchButton: ImageView = root.findViewById(R.id.ic_camera_switch_button)
        /**
         * Like ivClose, this searches on every read and returns the layoutFlip container.
         */
        val ivFlip: View get() = root.findViewById(R.id.layoutFlip)
        val buttonRecordVideo: ImageView = root.findViewById(R.id.button_record_video)
        /**
         * A second name for buttonRecordVideo, not a separate view.
         */
        val ivRecord: ImageView get() = buttonRecordVideo
        val rcvTimeLimit: RecyclerView = root.findViewById(R.id.rcvTimeLimit)
        val rcvLimitTime: RecyclerView get() = rcvTimeLimit
        val tvTimer: TextView = root.findViewById(R.id.tvTimer)
    }

    class CountdownBar(val root: View) {
        val imageButtonCountdown: ImageView = root.findViewById(R.id.image_button_countdown)
        val rcvCountdownTime: RecyclerView = root.findViewById(R.id.rcvCountdownTime)
        val imageViewPlay: ImageView = root.findViewById(R.id.image_view_play)
    }

    class FilterBar(val root: View) {
        val ivFilter: ImageView = root.findViewById(R.id.ivFilter)
    }

    val cameraView: CameraView = root.findViewById(R.id.cameraView)
    val flFilter: FrameLayout = root.findViewById(R.id.flFilter)
    val toolbar: View = root.findViewById(R.id.toolbar)
    val tvCountdown: TextView = root.findViewById(R.id.tvCountdown)
    val banner: FrameLayout = root.findViewById(R.id.banner)
    val nativeAdView: FrameLayout = root.findViewById(R.id.nativeAdView)
    /**
     * anchorView is the banner frame and secondAnchorView is the native ad frame; both are read
     * through the stored fields.
     */
    val anchorView: View get() = banner
    val secondAnchorView: View get() = nativeAdView
    /**
     * The container is found first and then wrapped, so the bar's own lookups run here, in
     * CameraBinding's constructor.
     */
    val layoutSoundBar = SoundBar(root.findViewById(R.id.layoutSoundBar))
    val layoutSound: SoundBar get() = layoutSoundBar
    val layoutRecord = RecordBar(root.findViewById(R.id.layoutRecord))
    val layoutFilter = FilterBar(root.findViewById(R.id.layoutFilter))
    val layoutCountdown = CountdownBar(root.findViewById(R.id.layoutCountdown))
    val battleFilterView: BattleFilterView = root.findViewById(R.id.battleFilterView)
    val filterSayGoodBye: SayGoodByeFilter = root.findViewById(R.id.filterSayGoodBye)
    val filterChoosePeople: ChoosePeopleFilter = root.findViewById(R.id.filterChoosePeople)
    val insideOutChartFilter: InsideOutChartFilter = root.findViewById(R.id.insideOutChartFilter)
    val threeKeywordFilter: ThreeKeywordFilter = root.findViewById(R.id.threeKeywordFilter)
    val insideOutRandomFilter: InsideOutRandomFilter = root.findViewById(R.id.insideOutRandomFilter)
    val filterTestPeople: TestPeopleFilter = root.findViewById(R.id.filterTestPeople)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CameraBinding =
            bind(inflater.inflate(R.layout.fragment_camera, parent, attachToParent))

        // bind only wraps the view; all lookups happen in the constructor.
        @JvmStatic
        fun bind(view: View): CameraBinding = CameraBinding(view)
    }
}
