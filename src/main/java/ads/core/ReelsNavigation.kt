package ads.core

import android.os.Bundle
import androidx.fragment.app.Fragment

// The reel screens' names for the shared navigation helpers.

fun Fragment.navigate(destId: Int, args: Bundle?) = FragmentExtensions.navigate(this, destId, args)

fun Fragment.goBack() = FragmentExtensions.navigateBack(this)
