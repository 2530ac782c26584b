/*
 * Collects stateless static helpers: drawing a round icon onto a canvas, opening a link through an
 * Intent, reflection and type-building helpers over the program's type model, a UTF-8 tail check,
 * and shortcuts for launching coroutines or posting to the main thread. The helpers share no state
 * and each call builds what it needs, so they can be called in any order. The UTF-8 check works in
 * layers: findMalformedUtf8 scans the range and hands a cut-off sequence to partialUtf8Codepoint,
 * which uses combineTwoBytes when one trailing byte is present. The property lookup likewise goes
 * from findPropertySignature into getPropertySignature.
 */
package ads.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.coroutines.CoroutineErrorHandler
import errors.ErrorLogger
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.LifecycleCollector
import java.lang.annotation.Annotation
import java.lang.reflect.Method
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

object AppUtils {
    /**
     * Fills a disc over the whole size×size square, draws a white ring inset by half the stroke so
     * it stays inside those bounds, then draws a path scaled by scale with the caller's paint.
     * Example: scale 2 and size 100 give stroke 6, centre 50 and ring radius 47, so the ring's
     * outer edge lands exactly at 50. The caller's paint is changed here (stroke width, colour,
     * anti-alias) and keeps those values afterwards.
     */
    @JvmStatic
    fun drawIcon(
        scale: Float,
        size: Int,
        paint: Paint,
        canvas: Canvas,
    ) {
        val strokeWidth = scale * 3f

        val backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = 0x88000000.toInt()
        }
        val r = RectF(0f, 0f, size.toFloat(), size.toFloat())
        canvas.drawOval(r, backgroundPaint)

        val borderPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = Color.WHITE
        }
        val centerX = size / 2f
        val centerY = size / 2f
        val radius = size / 2f - strokeWidth / 2f
        canvas.drawCircle(centerX, centerY, radius, borderPaint)

        paint.strokeWidth = strokeWidth
        paint.color = Color.WHITE
        paint.isAntiAlias = true

        // Coordinates are given in an unscaled unit space and multiplied by scale; with EVEN_ODD,
        // areas covered by both subpaths are left unfilled when the caller's paint fills.
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            moveTo(23f * scale, 38f * scale)
            lineTo(23f * scale, 60f * scale)
            lineTo(38f * scale, 60f * scale)
            lineTo(38f * scale, 38f * scale)
            lineTo(56f * scale, 27f * scale)
            lineTo(56f * scale, 71f * scale)
            lineTo(38f * scale, 60f * scale)
            // Starts a second subpath at this corner, so close() joins back to this point rather
            // than to the first moveTo.
            moveTo(38f * scale, 38f * scale)
            lineTo(23f * scale, 38f * scale)
            close()
        }

        canvas.drawPath(path, paint)
    }

    /**
     * Reports whether startActivity returned without throwing. A non-null intent is used as given
     * and url is then ignored, and that intent object itself receives the flags, package and
     * extras. Any Throwable, including a missing handler activity, is logged and turned into
     * false, so callers only see the boolean.
     */
    @JvmStatic
    fun startLink(
        context: Context,
        url: String,
        packageNameApp: String?,
        extras: Bundle?,
        intent: Intent?,
    ): Boolean {
        try {
            val visitIntent =
                intent
                    ?: Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity; without it startActivity throws.
            if (context !is Activity) {
                visitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (packageNameApp != null) {
                // With a package set, the start fails and returns false if no activity in that
                // package handles the intent, instead of another app taking it.
                visitIntent.setPackage(packageNameApp)
            }
            if (extras != null) {
                visitIntent.putExtras(extras)
            }
            context.startActivity(visitIntent)
            return true
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("IntentUtils: Unable to open link - "), null)
            return false
        }
    }

    /**
     * Concatenates the method name, the parameter types rendered by Za.b_2.q and joined without
     * separators inside parentheses, and the return type rendered by lb.e_2.b, giving name + "(" +
     * params + ")" + return.
     */
    @JvmStatic
    @Suppress("FunctionName")
    fun JvmMethodSignature(method: Method): String {
        val sb = method.parameterTypes.joinToString(
            "",
            "(",
            ")",
            transform = Za.b_2.q,
        )

        val returnType = lb.e_2.b(method.returnType)

        return method.name + sb + returnType
    }

    /**
     * With makeJavaLangClass false the input comes back untouched. Otherwise it must be a wb.v_2
     * or a ClassCastException is thrown, and only a wb.u_2 whose i is non-null is replaced by the
     * value derived from it; every other input is returned as is.
     */
    @JvmStatic
    fun mapToJvmType(
        possiblyPrimitiveType: Any,
        makeJavaLangClass: Boolean,
    ): Any {
        var actualType = possiblyPrimitiveType
        if (makeJavaLangClass) {
            actualType = actualType as wb.v_2
            if (actualType is wb.u_2) {
                val wrapper = actualType.i
                if (wrapper != null) {
                    actualType =
                        wb.q_2.d(Lb.b_2.c(wrapper.g()).e())
                }
            }
        }
        return actualType
    }

    /**
     * Builds a new D0.k_2 that keeps resolverContext.b and picks its second part from owner: with
     * an owner, a fresh qb.f_2 over this context, declaration and owner; without one, the existing
     * resolverContext.c. The third part comes from i3_2.n over an e0.b_2 holding the context and
     * declaration. Both casts throw ClassCastException if the fields hold other types.
     */
    @JvmStatic
    fun copyWithDeclaration(
        resolverContext: D0.k_2,
        containingDeclaration: fb.g_2,
        owner: ub.p_2? = null,
    ): D0.k_2 {
        val d = i3_2.n(
            Da.h_2.NONE,
            e0.b_2(14, resolverContext, containingDeclaration),
        )

        return D0.k_2(
            resolverContext.b as qb.a_2,
            if (owner != null) {
                qb.f_2(resolverContext, containingDeclaration, owner, 0)
            } else {
                resolverContext.c as qb.h_2
            },
            d,
        )
    }

    /**
     * Collects flow inside the owner's lifecycleScope through LifecycleCollector, so the coroutine
     * is cancelled when the owner is destroyed. The casts only erase T and check nothing at
     * runtime, because generics are erased.
     */
    @JvmStatic
    fun <T> launchInScope(
        flow: Flow<T>,
        lifecycleOwner: LifecycleOwner,
        block: suspend (T) -> Unit,
    ) {
        lifecycleOwner.lifecycleScope.launch { LifecycleCollector(lifecycleOwner, flow as Flow<Any?>, block as suspend (Any?) -> Unit).collect() }
    }

    /**
     * Orders null before any non-null value. Identical references, including two nulls, give 0, a
     * null a gives -1, a null b gives 1, and otherwise a.compareTo(b) decides. Example: (null, 5)
     * gives -1 and (5, null) gives 1.
     */
    @JvmStatic
    fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int =
        when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }

    /**
     * An empty annotation set returns the same context instance without allocating. Otherwise a
     * new D0.k_2 keeps b and c and gets its third part from i3_2.n over an e0.b_2 holding the
     * context and the extra annotations.
     */
    @JvmStatic
    fun withAnnotations(
        resolverContext: D0.k_2,
        additionalAnnotations: gb.i_2,
    ): D0.k_2 {
        if (additionalAnnotations.isEmpty()) return resolverContext

        return D0.k_2(
            resolverContext.b as qb.a_2,
            resolverContext.c as qb.h_2,
            i3_2.n(
                Da.h_2.NONE,
                e0.b_2(15, resolverContext, additionalAnnotations),
            ),
        )
    }

    /**
     * Pairs, by position, each d() from from.k() with W3_2.e(it.j()) from to.k() and builds a
     * Ub.Z_2 from that map with false. zip stops at the shorter list, so extra entries on either
     * side are dropped, and toMap keeps the last value for a repeated key.
     */
    @JvmStatic
    @Suppress("FunctionName")
    fun MutableTypeSubstitutor(from: fb.f_2, to: ib.b_2): Ub.Z_2 {
        val items =
            from.k().map { it.d() } zip
                to.k().map {
                    W3_2.e(it.j())
                }
        return Ub.Z_2(items.toMap(), false)
    }

    /**
     * Builds a type for [classifier] with the given type arguments; a projection without
     * variance becomes a star projection of the matching type parameter.
     */
    @JvmStatic
    fun createSimpleType(
        classifier: KClass<*>,
        arguments: List<KTypeProjection>,
        nullable: Boolean,
        annotations: List<Annotation>,
    ): Za.t0_2 {
        // Only classifiers that are Za.D_2 are accepted; any other KClass implementation fails
        // with Pa.a_2, naming the classifier and its runtime class.
        val descriptor = (classifier as? Za.D_2)?.getDescriptor()
            ?: throw Pa.a_2(
                "Cannot create type for an unsupported classifier: $classifier (${(classifier as Any).javaClass})",
            )
        val typeConstructor = descriptor.d()
        val parameters =
            typeConstructor.parameters

        // Arguments must match type parameters one to one by index; for example, a class with two
        // parameters that is given one projection throws here.
        if (parameters.size != arguments.size) {
            throw IllegalArgumentException(
                "Class declares ${parameters.size} type parameters, " +
                    "but ${arguments.size} were provided.",
            )
        }
        val annotations2 = Ub.S_2.d
        val typeParameters = typeConstructor.parameters
        val substitutionArguments =
            arguments.mapIndexed { index, projection ->
                val argumentType = (projection.type as Za.t0_2?)?.b
                when (projection.variance) {
                    KVariance.INVARIANT -> Ub.L_2(argumentType!!, Ub.o0_2.INVARIANT)
                    KVariance.IN -> Ub.L_2(argumentType!!, Ub.o0_2.IN_VARIANCE)
                    KVariance.OUT -> Ub.L_2(argumentType!!, Ub.o0_2.OUT_VARIANCE)
                    null -> Ub.L_2(typeParameters[index] as fb.a0_2)
                }
            }

        val type = Ub.f_2.p(
            annotations2,
            typeConstructor,
            substitutionArguments,
            nullable,
        )
        return Za.t0_2(type, null)
    }

    /**
     * Works on annotationType(), so the result is the KClass of the declared annotation interface
     * rather than of the runtime proxy class behind the instance.
     */
    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun annotationClass(annotation: Annotation): KClass<*> = kotlinClass(annotation.annotationType())

    /**
     * JvmName is needed because kotlin.Annotation maps to java.lang.annotation.Annotation on the
     * JVM, so both overloads would otherwise get the same JVM signature.
     */
    @JvmStatic
    @JvmName("annotationClassOf")
    fun annotationClass(annotation: kotlin.Annotation): KClass<*> = annotation.annotationClass

    /**
     * Renamed for the JVM because the generic toClass below erases to the same signature.
     */
    @JvmStatic
    @JvmName("toJavaClass")
    fun toClass(kotlinClass: KClass<*>): Class<*> = kotlinClass.java

    /**
     * Reads jClass directly, so a KClass that is not a ClassBasedDeclarationContainer throws
     * ClassCastException, and the cast to Class<T> is unchecked.
     */
    @JvmStatic
    @Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
    inline fun <T : Any> toClass(kotlinClass: KClass<*>): Class<T> = (kotlinClass as ClassBasedDeclarationContainer).jClass as Class<T>

    /**
     * Non-primitive classes pass through, and each primitive maps to its wrapper. Example:
     * Int::class resolves to primitive int and returns java.lang.Integer, and void returns
     * java.lang.Void.
     */
    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun toBoxedClass(kotlinClass: KClass<*>): Class<*> {
        val jClass = toClass<Any>(kotlinClass)
        if (!jClass.isPrimitive) return jClass
        return when (jClass.name) {
            "double" -> Double::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "void" -> Void::class.java
            "boolean" -> Boolean::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "short" -> Short::class.javaObjectType
            else -> jClass
        }
    }

    /**
     * Works in the opposite direction from toBoxedClass: primitives pass through and wrapper names
     * map to their primitive. Example: java.lang.Long gives long, and any other class, such as
     * String, gives null.
     */
    @JvmStatic
    fun toPrimitiveClass(kotlinClass: KClass<*>): Class<*>? {
        val jClass = toClass<Any>(kotlinClass)
        if (jClass.isPrimitive) return jClass
        return when (jClass.name) {
            "java.lang.Integer" -> Int::class.java
            "java.lang.Float" -> Float::class.java
            "java.lang.Short" -> Short::class.java
            "java.lang.Character" -> Char::class.java
            "java.lang.Boolean" -> Boolean::class.java
            "java.lang.Byte" -> Byte::class.java
            "java.lang.Long" -> Long::class.java
            "java.lang.Void" -> Void.TYPE
            "java.lang.Double" -> Double::class.java
            else -> null
        }
    }

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun kotlinClass(jClass: Class<*>): KClass<*> = Reflection.getOrCreateKotlinClass(jClass)

    /**
     * Returns null when i3_2.i(proto, Bb.k_2.d) yields nothing. With field set, it resolves
     * through Cb.i_2.b, passing searchFieldFirst on, and returns null if that fails. Otherwise a
     * result is built from signature.f only when syntheticMethod is set and (signature.c and 2)
     * equals 2; every other case gives null.
     */
    @JvmStatic
    fun getPropertySignature(
        proto: yb.G_2,
        nameResolver: Ab.f_2,
        typeTable: Ab.h_2,
        field: Boolean,
        syntheticMethod: Boolean,
        searchFieldFirst: Boolean,
    ): wb.E_2? {
        val signature = i3_2.i(proto, Bb.k_2.d) as Bb.e_2?
            ?: return null
        if (field) {
            val fieldSignature =
                Cb.i_2.b(proto, nameResolver, typeTable, searchFieldFirst)
                    ?: return null
            return Za.k0_2.g(fieldSignature)
        } else if (syntheticMethod && (signature.c and 2) == 2) {
            return Za.k0_2.h(nameResolver, signature.f)
        }
        return null
    }

    /**
     * Always searches the field first. With both defaults left false the call yields null, so
     * callers set field or syntheticMethod to get a signature.
     */
    @JvmStatic
    fun findPropertySignature(
        proto: yb.G_2,
        nameResolver: Ab.f_2,
        typeTable: Ab.h_2,
        field: Boolean = false,
        syntheticMethod: Boolean = false,
    ): wb.E_2? {
        return getPropertySignature(proto, nameResolver, typeTable, field, syntheticMethod, true)
    }

    /** Packs an incomplete two-byte UTF-8 sequence into one int, or -1 if it is malformed. */
    @JvmStatic
    fun combineTwoBytes(b1: Int, b2: Int): Int {
        // A lead byte above -12 or a second byte above -65 counts as malformed; otherwise the
        // second byte is moved to bits 8 and up. Example: (-30, -100) gives -30 xor -25600, which
        // is 25570.
        return if (b1 > -12 || b2 > -65) {
            -1
        } else {
            b1 xor (b2 shl 8)
        }
    }

    /** Packs the bytes of a UTF-8 sequence cut off at [end] into one int, or -1 if it is malformed. */
    @JvmStatic
    fun partialUtf8Codepoint(bytes: ByteArray, start: Int, end: Int): Int {
        // The lead byte sits just before start, because callers pass the index one past it; end -
        // start is therefore the number of trailing bytes present.
        var byte1: Int = bytes[start - 1].toInt()
        when (end - start) {
            0 ->
                return if (byte1 > -12) {
                    -1
                } else {
                    byte1
                }
            1 ->
                return combineTwoBytes(byte1, bytes[start].toInt())

            2 -> {
                val byte2 = bytes[start].toInt()
                val byte3 = bytes[start + 1].toInt()
                return if (byte1 > -12 ||
                    byte2 > -65 ||
                    byte3 > -65
                ) {
                    -1
                } else {
                    byte1 xor (byte2 shl 8) xor (byte3 shl 16)
                }
            }

            else -> {
                // findMalformedUtf8 only calls this with 0 to 2 trailing bytes, so longer tails
                // never reach here from it.
                throw AssertionError()
            }
        }
    }

    /**
     * Checks the UTF-8 bytes in [start, end): 0 if complete and valid, -1 if malformed,
     * otherwise the packed state of a sequence cut off at the end.
     */
    @JvmStatic
    fun findMalformedUtf8(bytes: ByteArray, start: Int, end: Int): Int {
        var i = start
        // Bytes are signed, so every ASCII byte is non-negative; this loop skips the leading ASCII
        // run without any per-sequence checks.
        while (i < end && bytes[i] >= 0) {
            i++
        }
        while (i < end) {
            val j = i + 1
            val b = bytes[i].toInt()
            if (b < 0) {
                // A lead below -32 starts a two-byte sequence. A lead cut off at end is returned
                // as the state itself, and a lead below -62 falls through to -1.
                if (b < -32) {
                    if (j >= end) {
                        return b
                    }
                    if (b >= -62) {
                        // i advances before the second byte is checked; a second byte above -65
                        // skips the continue, leaves the branch and returns -1.
                        i += 2
                        if (bytes[j] <= -65) {
                            continue
                        }
                    }
                } else if (b < -16) {
                    // A three-byte lead with fewer than two bytes after it is a cut-off sequence.
                    // Besides the general second-byte bound, leads -32 and -19 narrow the allowed
                    // second byte further.
                    if (j >= end - 1) {
                        return partialUtf8Codepoint(bytes, j, end)
                    }
                    val third = i + 2
                    val b2 = bytes[j].toInt()
                    if (b2 <= -65 && (b != -32 || b2 >= -96) && (b != -19 || b2 < -96)) {
                        i += 3
                        if (bytes[third] <= -65) {
                            continue
                        }
                    }
                } else {
                    if (j >= end - 2) {
                        return partialUtf8Codepoint(bytes, j, end)
                    }
                    val third = i + 2
                    val b3 = bytes[j].toInt()
                    if (b3 <= -65) {
                        // Lead and second byte are combined arithmetically; only a result in
                        // 0..2^30-1 lets the third and fourth bytes be checked.
                        if (((b3 + 112) + (b shl 28)) shr 30 == 0) {
                            val fourth = i + 3
                            if (bytes[third] <= -65) {
                                i += 4
                                if (bytes[fourth] <= -65) {
                                    continue
                                }
                            }
                        }
                    }
                }
                // Every failed check in the multi-byte branches reaches this single return.
                return -1
            }
            // A non-negative byte reached inside the loop advances by one.
            i = j
        }
        // Reached only after every byte has been consumed, including an empty range where start
        // equals end.
        return 0
    }

    /**
     * Runs c in the ViewModel's scope on the IO dispatcher, with a CoroutineErrorHandler(1) added
     * to the context. The coroutine is cancelled when the ViewModel is cleared, and the Job is not
     * returned.
     */
    @JvmStatic
    fun launchOnIo(viewModel: ViewModel, c: suspend CoroutineScope.() -> Unit) {
        val handler = CoroutineErrorHandler(1)
        viewModel.viewModelScope.launch(Dispatchers.IO.plus(handler), block = c)
    }

    /**
     * Like launchOnIo, but on the Main dispatcher, with a CoroutineErrorHandler(2) in the context.
     */
    @JvmStatic
    fun launchOnMain(viewModel: ViewModel, c: suspend CoroutineScope.() -> Unit) {
        val handler = CoroutineErrorHandler(2)
        viewModel.viewModelScope.launch(Dispatchers.Main.plus(handler), block = c)
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // postDelayed with 0 still queues the runnable, so even on the main thread it runs after
        // the current message rather than immediately.
        Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
    }

    /**
     * Sets the mode on a fresh builder from options.a: 0 gives BOUNDING_BOX_ONLY, 1 gives
     * FACE_MESH, and any other value gives UNKNOWN. The builder is then wrapped in I3_2.
     */
    @JvmStatic
    fun buildDetectorOptions(
        options: X7.c_2,
    ): I3_2 {
        val builder = T7.b_2(29)
        val useCase = options.a
        builder.c =
            when (useCase) {
                0 -> H3_2.BOUNDING_BOX_ONLY
                1 -> H3_2.FACE_MESH
                else -> H3_2.UNKNOWN
            }

        return I3_2(builder)
    }
}
