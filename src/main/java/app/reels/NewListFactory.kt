/*
 * Supplies a new, empty mutable list of VideoAds on every call.
 */
package app.reels

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoAds

object NewListFactory : () -> Any {
    override fun invoke(): Any = mutableListOf<VideoAds>()
}
