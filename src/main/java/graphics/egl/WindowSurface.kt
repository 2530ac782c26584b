/*
 * A window-backed surface that can destroy its EGL surface. When releaseSurface is true, it also
 * releases the Android Surface it holds.
 */
package graphics.egl

import android.opengl.EGL14
import android.view.Surface
import glcore.EglCore
import egltypes.EglConstants
import egltypes.EglSurface

class WindowSurface : PixelReadableSurface {
    var surface: Surface? = null
    var releaseSurface: Boolean = false

    constructor(eglCore: EglCore, eglSurface: EglSurface) : super(eglCore, eglSurface)

    fun releaseEglSurface() {
        EGL14.eglDestroySurface(eglCore.display.native, eglSurface.native)
        // Resets the fields to the constructor's "no surface, unknown size" state.
        eglSurface = EglConstants.NO_SURFACE
        width = -1
        height = -1
        // When the flag is false, the Surface is left untouched and stays referenced.
        if (releaseSurface) {
            surface?.release()
            surface = null
        }
    }

}
