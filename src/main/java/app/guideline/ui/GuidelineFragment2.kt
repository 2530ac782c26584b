/*
 * Builds one guideline page's view binding and fills it from the fragment's arguments.
 * inflateBinding inflates the page layout and looks up the description and image views, throwing
 * NullPointerException if either is absent. bindArguments reads a GuidelineItem stored under
 * "guideline". When one is found, its description string resource is rendered as HTML and its
 * image is handed to Analytics.loadImage.
 */
package app.guideline.ui

import ads.core.Analytics
import ads.log.Logger
import android.os.Build
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.GuidelineItem
import databinding.GuidelinePageBinding
import androidx.viewbinding.ViewBindings

class GuidelineFragment2 : BaseFragment<GuidelinePageBinding>() {
    companion object {
        const val defaultPosition = 0
    }
    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): GuidelinePageBinding {
        // attachToRoot is false, so the view is returned rather than added to container. The root
        // must be a ConstraintLayout, or the cast below throws ClassCastException.
        val rootView = layoutInflater.inflate(R.layout.guideline_page, container, false)
        val description = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.description)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.description)}")
        val image = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.image)}")
        return GuidelinePageBinding(rootView as ConstraintLayout, description, image)
    }
    override fun bindArguments() {
        // On API 33 and later the lookup goes through Logger.getParcelable with the expected
        // class. Older versions use the deprecated untyped getParcelable with a safe cast, so a
        // value of another type becomes null there.
        val guideline = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Logger.getParcelable(args, "guideline", GuidelineItem::class.java) as GuidelineItem?
            } else {
                @Suppress("DEPRECATION") args.getParcelable<Parcelable>("guideline") as? GuidelineItem
            }
        }
        // Null arguments or a missing key skip all binding. item.description is a string resource
        // id, and flag 0 parses the text in legacy HTML mode; binding!! throws if this runs while
        // no view exists.
        guideline?.let { item ->
            binding!!.description.text = Html.fromHtml(getString(item.description), 0)
            Analytics.loadImage(binding!!.ivGuideline, item.image)
        }
    }
}
