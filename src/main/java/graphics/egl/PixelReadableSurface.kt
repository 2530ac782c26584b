/*
 * Captures the pixels of an EGL surface and compresses them into a byte stream. The constructor
 * fills the base class's core and surface and marks the size unknown with -1. saveFrame requires
 * this context and surface to be current, then works out any unknown size from EGL and reads RGBA
 * pixels into a direct buffer. Finally it copies them into a bitmap and compresses that into the
 * caller's stream.
 */
package graphics.egl

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo
import glcore.EglCore
import java.io.ByteArrayOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import egltypes.EglConstants
import egltypes.EglContext
import egltypes.EglSurface

abstract class PixelReadableSurface(eglCore: EglCore, eglSurface: EglSurface) : EglSurfaceBase() {
    init {
        this.eglCore = eglCore
        this.eglSurface = eglSurface
        // -1 tells saveFrame to ask EGL for the real width and height.
        width = -1
        height = -1
    }

    fun saveFrame(
        baos: ByteArrayOutputStream,
        outputFormat: Bitmap.CompressFormat
    ) {
        // glReadPixels reads from whatever surface is current. Without this check, the frame could
        // come from a different surface.
        if (!((eglCore.context == EglContext(EGL14.eglGetCurrentContext())) && (eglSurface == EglSurface(
                EGL14.eglGetCurrentSurface(EglConstants.READ)
            )))
        ) {
            throw RuntimeException("Expected EGL context/surface is not current")
        }
        // A negative size means it was never set, so ask EGL for the surface size.
        var width = width
        if (width < 0) {
            val value = IntArray(1)
            EGL14.eglQuerySurface(eglCore.display.native, eglSurface.native, EglConstants.WIDTH, value, 0)
            width = value[0]
        }
        var height = height
        if (height < 0) {
            val value = IntArray(1)
            EGL14.eglQuerySurface(eglCore.display.native, eglSurface.native, EglConstants.HEIGHT, value, 0)
            height = value[0]
        }
        // Each RGBA pixel takes four bytes, so a 720×1280 surface needs 3,686,400 bytes.
        val buf = ByteBuffer.allocateDirect(width * height * 4)
        buf.order(ByteOrder.LITTLE_ENDIAN)
        GLES20.glReadPixels(
            0, 0, width, height,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf
        )
        Egloo.checkGlError("glReadPixels")
        (buf as Buffer).rewind()
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bmp.copyPixelsFromBuffer(buf)
        // Quality 90 affects lossy formats such as JPEG. PNG ignores it.
        bmp.compress(outputFormat, 90, baos)
        // Frees the bitmap's pixel memory once compression has written to baos.
        bmp.recycle()
    }

}
