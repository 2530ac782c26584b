/*
 * Keeps a per-session set of ad unit ids that loaders should skip after repeated load failures.
 * recordLoadError counts failures with code 3 or 1 for each unit. Once a unit's count reaches the
 * configured failedLoadLimit, it adds the unit to the blocked set that isUnitBlocked reads. The
 * object registers for activity callbacks on construction. When an activity started by the
 * launcher intent is destroyed, it clears both the counts and the blocked set. Loaders reach it
 * through the companion instance.
 */
package ads2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.work.a_2
import com.google.android.gms.ads.LoadAdError

class AdUnitBlocker(private val application: Application) : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {
    /**
     * Insertion-ordered; a unit stays blocked until the launcher reset clears it.
     */
    private val blockedUnitIds: LinkedHashSet<String>
    /**
     * Failures per unit id; a count keeps growing after its unit is blocked, until the reset
     * clears it.
     */
    private val failureCounts: LinkedHashMap<String, Int>

    init {
        application.registerActivityLifecycleCallbacks(this)

        blockedUnitIds = LinkedHashSet()
        failureCounts = LinkedHashMap<String, Int>()
    }

    public override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    public override fun onActivityStarted(activity: Activity) {
    }

    public override fun onActivityResumed(activity: Activity) {
    }

    public override fun onActivityPaused(activity: Activity) {
    }

    public override fun onActivityStopped(activity: Activity) {
    }

    public override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Only a destroyed activity with the launcher entry intent triggers the reset, so other
     * screens closing keep the block list intact.
     */
    public override fun onActivityDestroyed(activity: Activity) {
        val intent: Intent = activity.intent
        if ("android.intent.action.MAIN".equals(intent.action) && intent.categories != null && intent.categories
                .contains("android.intent.category.LAUNCHER")
        ) {
            Log.d("TAGZ::", "AdMobUnitIdBlocker reset")
            blockedUnitIds.clear()
            failureCounts.clear()
        }
    }

    fun recordLoadError(unitId: String, error: LoadAdError) {
        // Errors with any other code leave the count untouched.
        if (error.getCode() == 3 || error.getCode() == 1) {
            val errorCount: Int = failureCounts.getOrDefault(unitId, 0) + 1
            failureCounts[unitId] = errorCount

            val repository = a_2.d(application)
            val blockPolicy = repository.getConfig()
            // -1 means no limit is configured
            val errorLimit =
                if (blockPolicy?.settings != null) blockPolicy.settings!!.failedLoadLimit else -1
            // Example: with a limit of 3, the third counted failure blocks the unit; later
            // failures make add return false, so the log line fires once.
            if (errorLimit != -1 && errorCount >= errorLimit) {
                if (blockedUnitIds.add(unitId)) {
                    Log.d("TAGZ::", "AdMobUnitIdBlocker add $unitId to blockedUnitIds size ${blockedUnitIds.size}")
                }
            }
        }
    }

    fun isUnitBlocked(unitId: String): Boolean {
        // An empty id is never blocked; the reward loader passes an empty string when the holder
        // has no unit id.
        if (unitId.isEmpty()) return false

        return blockedUnitIds.contains(unitId)
    }

    companion object {
        val blockPolicy = a_2(5, 0)

        /**
         * Loaders read this; while it is null they load every unit without checking.
         */
        var instance: AdUnitBlocker? = null
    }
}
