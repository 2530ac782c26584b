package app.onboarding

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * How long page [position] stays before the pager moves on by itself (milliseconds; 0 = never):
 * remote config "onboarding_auto_swipe_ms".
 */
class AdSwipeTimeProvider : (Int) -> Long {
    override fun invoke(position: Int): Long =
        FirebaseRemoteConfig.getInstance().getString("onboarding_auto_swipe_ms").toLongOrNull() ?: 0L
}
