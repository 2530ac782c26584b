// Stand-in for egloo's EGL core and GL error check as the unused library copy graphics/egl names
// them: the display and context a surface draws with, and glGetError turned into an exception.
package glcore

import android.opengl.GLES20
import egltypes.EglContext
import egltypes.EglDisplay

class EglCore(val display: EglDisplay, val context: EglContext)

object GlUtil {
    @JvmStatic
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) throw RuntimeException("$op: glError 0x${Integer.toHexString(error)}")
    }
}
