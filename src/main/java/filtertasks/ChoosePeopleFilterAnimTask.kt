/*
 * A Runnable that eases one ChoosePeopleFilter view back to zero translation over 300 ms.
 */
package filtertasks

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ChoosePeopleFilter

class ChoosePeopleFilterAnimTask(
    private val filter: ChoosePeopleFilter,
    private val animType: Int,
) : Runnable {
    override fun run() {
        // Type 0 resets only the result text horizontally, and any other value resets the centre
        // image on both axes.
        when (animType) {
            0 -> {
                val binding = filter.binding
                binding.tvResult.animate().translationX(0.0f).setDuration(300L).start()
            }

            else -> {
                val binding = filter.binding
                binding.ivCenter.animate().translationX(0.0f).translationY(0.0f).setDuration(300L)
                    .start()
            }
        }
    }
}
