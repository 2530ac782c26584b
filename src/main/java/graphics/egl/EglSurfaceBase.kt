/*
 * Holds an EGL core, an EGL surface and a size. It binds that surface as both the draw and read
 * target on the core's context.
 */
package graphics.egl

import android.opengl.EGL14
import android.util.Log
import glcore.EglCore
import egltypes.EglConstants
import egltypes.EglSurface

abstract class EglSurfaceBase {
    /**
     * Both lateinit fields must be assigned before makeCurrent, or accessing them throws.
     */
    lateinit var eglCore: EglCore

    lateinit var eglSurface: EglSurface

    var width = 0
    var height = 0

    fun makeCurrent() {
        // A missing display is only logged. The bind is still attempted, and if it fails it
        // throws.
        if (eglCore.display === EglConstants.NO_DISPLAY) {
            Log.v("EglCore", "NOTE: makeSurfaceCurrent w/o display")
        }
        if (!EGL14.eglMakeCurrent(
                eglCore.display.native,
                eglSurface.native,
                eglSurface.native,
                eglCore.context.native
            )
        ) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }
}
