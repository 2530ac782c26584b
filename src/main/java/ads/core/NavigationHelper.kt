package ads.core

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

/** The activity's navigation (the nav host of activity_main), for a toolbar back with no callback. */
object NavigationHelper {
    @JvmStatic
    fun of(activity: Activity): NavController = Navigation.findNavController(activity, R.id.navHostFragment)
}
