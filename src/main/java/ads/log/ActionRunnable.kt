/*
 * Bundles a target, a payload, a flag and an integer kind into one Runnable, so that many
 * different callbacks can be posted as a single object type. At run time, kind chooses a branch,
 * which casts target and payload to the types it expects. Kind 0 notifies a registry's listeners
 * while holding its lock, kinds 1 to 8 forward to static calls, and the remaining kinds advance or
 * finish quiz filter screens. All three constructors build the same object and differ only in
 * argument order.
 */
package ads.log

import actions.EndAction
import android.view.View
import android.widget.ImageView
import ads.core.Analytics
import filtertasks.TestPeopleFilterTask
import com.applovin.impl.gc_2
import com.applovin.impl.x1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.material.card.MaterialCardView
import com.inmobi.media.A3_2
import com.inmobi.media.A4_2
import com.inmobi.media.Ib_2
import com.inmobi.media.Y1_2
import com.inmobi.media.w6_2
import com.inmobi.media.y6_2
import com.ironsource.lk
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ChoosePeopleFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.SayGoodByeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.TestPeopleFilter
import com.unity3d.mediation.LevelPlayAdInfo
import model.SelectionState
import workmodel.TaskId

class ActionRunnable(
    val target: Any?,
    val payload: Any?,
    val flag: Boolean,
    val kind: Int,
) : Runnable {

    /**
     * The secondary constructors only reorder arguments; because the Boolean sits in a different
     * position in each, their JVM signatures stay distinct from the primary constructor.
     */
    constructor(target: Any?, flag: Boolean, payload: Any?, kind: Int) : this(
        target,
        payload,
        flag,
        kind
    )

    constructor(flag: Boolean, target: Any?, payload: Any?, kind: Int) : this(
        target,
        payload,
        flag,
        kind
    )

    // Dispatches on [kind] to the action that this instance stands for.
    override fun run() {
        // Every cast here is unchecked, so a target or payload of the wrong type for its kind
        // throws ClassCastException when run is called, not when the object is constructed.
        when (kind) {
            0 -> {
                val workTaskRegistry = target as WorkTaskRegistry
                val taskId = payload as TaskId
                val booleanValue = flag
                // Iterating under workTaskRegistry.lock serializes these listener calls with any
                // other code that synchronizes on the same lock; every listener receives the same
                // taskId and flag.
                synchronized(workTaskRegistry.lock) {
                    for (listener in workTaskRegistry.listeners) {
                        listener.onComplete(taskId, booleanValue)
                    }
                }

            }
            // Kinds 1 to 8 cast target and payload and pass them with flag to a static method; the
            // argument order differs from call to call, so any edit must match the called method's
            // parameter order.
            1 -> {
                gc_2.o(
                    flag,
                    target as MaxAdRequestListener,
                    payload as String
                )
            }

            2 -> {
                gc_2.h(
                    flag,
                    target as MaxAdRevenueListener,
                    payload as MaxAd
                )
            }

            3 -> {
                x1_2.a(
                    target as x1_2,
                    flag,
                    payload as Runnable
                )
            }

            4 -> {
                A3_2.a(
                    target as A3_2,
                    payload as Ib_2,
                    flag
                )
            }

            5 -> {
                Y1_2.c(
                    target as String,
                    flag,
                    payload as A4_2
                )
            }

            6 -> {
                w6_2.a(
                    target as w6_2,
                    payload as y6_2,
                    flag
                )
            }

            7 -> {
                lk.h(
                    target as lk,
                    flag,
                    payload as LevelPlayAdInfo
                )
            }

            8 -> {
                com.ironsource.sdk.controller.v_2.r_2.b(
                    target as com.ironsource.sdk.controller.v_2.r_2,
                    flag,
                    payload as String
                )
            }

            // The card returns to scale 1 and rotation 0 over 300 ms; the EndAction runs only if
            // the animation ends normally, not if it is cancelled.
            9 -> {
                val flag2 = flag
                val targetView = target as MaterialCardView

                val payloadChoosePeople = payload as ChoosePeopleFilter
                targetView.animate().scaleX(1f)
                    .scaleY(1f)
                    .rotation(0f)
                    .setDuration(300)
                    .withEndAction(EndAction(11, payloadChoosePeople, flag2))
                    .start()
            }

            // A flag of true keeps the right image: at the end it becomes the result, and during
            // play the next quiz image replaces the left side, with false doing the reverse.
            10 -> {
                val payloadChoosePeople = target as SayGoodByeFilter

                val payloadImageView = payload as ImageView
                // Example: with 5 quizzes and currentIndex 5, the result card shows the kept
                // image; with currentIndex 3, quizzes[3] is loaded and the index becomes 4.
                if (payloadChoosePeople.currentIndex == payloadChoosePeople.quizzes.size) {
                    payloadChoosePeople.binding.groupNormal.visibility = View.GONE
                    payloadChoosePeople.binding.ivResult.setImageDrawable(if (flag) payloadChoosePeople.binding.ivRight.drawable else payloadChoosePeople.binding.ivLeft.drawable)
                    payloadChoosePeople.binding.cvResult.visibility = View.VISIBLE
                    payloadChoosePeople.isPlaying = false
                }else {
                    if (payloadChoosePeople.canContinue()) {
                        if (flag) {
                            Analytics.loadImage(
                                payloadChoosePeople.binding.ivLeft,
                                payloadChoosePeople.quizzes.getOrNull(payloadChoosePeople.currentIndex)?.imageUrl
                                    ?: "",
                                null
                            )

                        } else {
                            Analytics.loadImage(
                                payloadChoosePeople.binding.ivRight,
                                payloadChoosePeople.quizzes.getOrNull(payloadChoosePeople.currentIndex)?.imageUrl
                                    ?: "",
                                null
                            )

                        }
                    }
                    // The index advances even when canContinue() is false, so each call consumes
                    // one quiz.
                    payloadChoosePeople.currentIndex++
                }
                // Both paths reset the tapped image's scale and return the selection to UNSELECT
                // for the next tap.
                payloadImageView.scaleX = 1f
                payloadImageView.scaleY = 1f
                payloadChoosePeople.selectionState = SelectionState.UNSELECT
            }

            else -> {
                val payloadView = payload as ImageView

                val testFilter = target as TestPeopleFilter
                // The next pair loads only while canContinue() holds and currentIndex is within
                // both lists, so getOrNull always finds an item here and the "" fallback applies
                // only to a null imageUrl.
                if (testFilter.canContinue()) {
                    val i = testFilter.currentIndex
                    if (i < testFilter.leftQuizzes.size) {
                        if (i < testFilter.rightQuizzes.size) {
                            Analytics.loadImage(
                                testFilter.binding.ivLeft,
                                testFilter.leftQuizzes.getOrNull(testFilter.currentIndex)?.imageUrl ?: "",
                                null
                            )
                            Analytics.loadImage(
                                testFilter.binding.ivRight,
                                testFilter.rightQuizzes.getOrNull(testFilter.currentIndex)?.imageUrl ?: "",
                                null
                            )

                            // Example: at currentIndex 2 with a flag of true, pair 2 is loaded,
                            // matchCount rises by one and the index becomes 3.
                            if (flag) {
                                testFilter.matchCount++
                            }
                            testFilter.currentIndex++
                            payloadView.scaleX = 1f
                            payloadView.scaleY = 1f
                            // Returning here skips the result block and keeps the round playing.
                            return
                        }
                    }
                }

                // Bands are 8 or more, 5 to 7, 2 to 4, and 0 to 1, giving imageUrlCondition1 to 4
                // and task codes 0 to 3; for example, a matchCount of 6 loads imageUrlCondition2
                // with TestPeopleFilterTask(testFilter, 1), and a null quizResult loads "".
                val quizResult = testFilter.quizResult
                val matchCount = testFilter.matchCount
                if (matchCount >= 8) {
                    Analytics.loadImage(
                        testFilter.binding.ivResult,
                        quizResult?.imageUrlCondition1 ?: "",
                        TestPeopleFilterTask(testFilter, 0)
                    )
                } else if (5 <= matchCount && matchCount < 8) {
                    Analytics.loadImage(
                        testFilter.binding.ivResult,
                        quizResult?.imageUrlCondition2 ?: "",
                        TestPeopleFilterTask(testFilter, 1)
                    )

                } else if (2 <= matchCount && matchCount < 5) {
                    Analytics.loadImage(
                        testFilter.binding.ivResult,
                        quizResult?.imageUrlCondition3 ?: "",
                        TestPeopleFilterTask(testFilter, 2)
                    )
                } else if (matchCount in 0..1) {
                    Analytics.loadImage(
                        testFilter.binding.ivResult,
                        quizResult?.imageUrlCondition4 ?: "",
                        TestPeopleFilterTask(testFilter, 3)
                    )
                }

                // Play ends and the scale resets whatever the band, including a negative
                // matchCount, which loads no image.
                testFilter.isPlaying = false
                payloadView.scaleX = 1f
                payloadView.scaleY = 1f
            }
        }
    }

}
