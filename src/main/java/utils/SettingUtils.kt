package utils

import ads.core.FragmentExtensions
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import common.popBackStack
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

// The settings screens' names for the shared screen helpers.

/** The screen's toolbar (id toolbar) goes back with its navigation icon: [onBack], or a pop. */
fun Fragment.setupToolbar(onBack: (() -> Unit)?) {
    requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
        if (onBack != null) onBack() else popBackStack()
    }
}

/** Opens [destId] (a destination of the main graph or an action) with [args]. */
fun Fragment.findNavGraphNavigation(destId: Int, args: Bundle?) = FragmentExtensions.navigate(this, destId, args)
