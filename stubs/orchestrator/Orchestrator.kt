// Stand-ins for CameraView's engine orchestrator internals under invented names (not public).
package orchestrator

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Callable

enum class CameraState { OFF, ENGINE, BIND, PREVIEW }

class OrchestratorJob(
    val name: String,
    val job: Callable<*>,
    val dispatchExceptions: Boolean,
    val completion: TaskCompletionSource<Any?>
)

class CameraOrchestrator(val callback: Any?) {
    val lock = Any()

    companion object {
        @JvmField
        val LOG = cameraengine.CameraLogger()

        // The body is empty here, so no job is ever removed; CameraView's orchestrator takes a
        // finished job off its job list.
        @JvmStatic
        fun removeJob(orchestrator: CameraOrchestrator, job: OrchestratorJob) {}
    }
}

class JobCompletionListener(private val task: Runnable, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(result: Task<Any?>) {}
}
