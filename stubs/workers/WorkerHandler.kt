// Stand-in for CameraView's WorkerHandler under an invented name: a handler and its executor.
package workers

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class WorkerHandler {
    private val handler = Handler(Looper.getMainLooper())
    val executor = Executor { handler.post(it) }

    fun post(task: Runnable) = handler.post(task)
}
