/*
 * Function objects that fill in Navigation DSL builders, chosen by kind. Kinds 0 and 2 set the
 * same four slide animations on an AnimBuilder, and kind 1 passes ANIM_DEFAULT to a
 * NavOptionsBuilder's anim. Any other kind makes a PopUpToBuilder inclusive.
 */
package ui

import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

internal class NavOptionsLambda(
    private val kind: Int
) : Function1<Any?, Unit> {

    companion object {
        val ANIM_DEFAULT = NavOptionsLambda(0)

        val NAV_OPTIONS = NavOptionsLambda(1)

        val ANIM_ALT = NavOptionsLambda(2)

        val POP_UP_TO = NavOptionsLambda(3)
    }

    /**
     * The cast throws ClassCastException when the argument's builder type doesn't match kind.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 2 -> {
                val builder = p1 as AnimBuilder
                builder.enter = R.anim.slide_in_right
                builder.exit = R.anim.anim_slide_exit_down
                builder.popEnter = R.anim.anim_slide_enter_up
                builder.popExit = R.anim.anim_slide_exit_up
            }
            1 -> {
                val builder = p1 as NavOptionsBuilder
                builder.anim(ANIM_DEFAULT)
            }
            else -> {
                val builder = p1 as PopUpToBuilder
                builder.inclusive = true
            }
        }
    }
}
