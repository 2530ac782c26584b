// Stand-in for egloo's EGL wrappers (internal in com.otaliastudios.opengl) that the unused library
// copy graphics/egl uses: the native EGL handles, and the EGL constants it reads.
package egltypes

import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

data class EglSurface(val native: EGLSurface)
data class EglContext(val native: EGLContext)
data class EglDisplay(val native: EGLDisplay)

object EglConstants {
    val NO_DISPLAY = EglDisplay(EGL14.EGL_NO_DISPLAY)
    val NO_SURFACE = EglSurface(EGL14.EGL_NO_SURFACE)
    const val READ = EGL14.EGL_READ
    const val WIDTH = EGL14.EGL_WIDTH
    const val HEIGHT = EGL14.EGL_HEIGHT
}
