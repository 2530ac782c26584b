// Stand-in for myTarget's full-screen engine contract (not served) that com.my.target.common.MyTargetActivity
// drives: whether it can show, the window, the content, pause.
package app.ads2

import android.content.Intent
import android.widget.FrameLayout
import com.my.target.common.MyTargetActivity

interface ActivityEngine {
    fun canShow(): Boolean
    fun configureWindow(activity: MyTargetActivity)
    fun onCreateActivity(activity: MyTargetActivity, intent: Intent, container: FrameLayout)
    fun onPause()
}
