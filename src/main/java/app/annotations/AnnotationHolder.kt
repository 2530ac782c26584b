/*
 * Holds one of two forms, chosen by the constructor: a named chain of key-value entries rendered
 * as text, or a declaration with its resolver context, used to gather nullability data for types.
 * The entries field holds the ValueHolder chain in the text form and a NativeAdManager in the
 * annotation form, so each instance method works in only one form. The companion helpers walk a
 * tree depth first and derive a nullability from type bounds.
 */
package app.annotations

import app.ads.NativeAdManager

import com.google.common.base.Optional

import components.ResolverComponents

import declarations.AnnotatedDeclaration

import defaults.AnnotationQualifierResolver
import defaults.ApplicabilityType
import defaults.QualifierDefaults

import descriptors.ClassDescriptor

import helpers.TypeEnhancements
import helpers.TypeSystemFunctions

import holders.ValueHolder

import java.lang.reflect.Array
import java.util.Arrays

import lambdas.IndexedLambda

import model.TypeModel
import model.TypeParameterModel

import names.ClassIdentifier

import qualifiers.Nullability
import qualifiers.NullabilityInfo
import qualifiers.TypeWithDefaults

import resolution.DescriptorNames

import resolved.JavaTypeParameter

import types.AnnotatedType
import types.SimpleType
import types.TypeSystemHolder

import typesystem.SimpleTypeSystem

class AnnotationHolder {

    // 0 for the string builder form, 1 for the annotation form
    var state: Int

    val name: Any?

    val omitNulls: Boolean
    val omitEmpty: Boolean

    /**
     * In the text form this is the head ValueHolder, whose own value is never printed. In the
     * annotation form it is the NativeAdManager context.
     */
    val entries: Any?
    var current: Any?

    constructor(name: String?) {
        this.state = 0
        this.name = name
        this.entries = ValueHolder()
        this.current = entries
        this.omitNulls = false
        this.omitEmpty = false
    }

    constructor(name: String?, ignored: Int) : this(name)

    @JvmOverloads
    constructor(name: AnnotatedDeclaration?, omitNulls: Boolean, containerContext: NativeAdManager, current: ApplicabilityType?, omitEmpty: Boolean = false) {
        this.state = 1
        this.name = name
        this.omitNulls = omitNulls
        this.entries = containerContext
        this.current = current
        this.omitEmpty = omitEmpty
    }

    /**
     * Works only in the annotation form: entries must be a NativeAdManager whose source is
     * ResolverComponents, or the casts throw ClassCastException.
     */
    fun annotationContext(): AnnotationQualifierResolver {
        return ((entries as NativeAdManager).source as ResolverComponents).annotationResolver
    }

    fun collectAnnotations(declaration: TypeModel): ArrayList<Any?> {
        val abbreviations = SimpleTypeSystem
        val defaultType = ((this.entries as NativeAdManager).settings as Lazy<*>).value
        val context = this.annotationContext().resolveDefaults(defaultType as QualifierDefaults, (declaration as AnnotatedType).annotations)

        val superTypes = TypeWithDefaults(declaration, context, null)
        val destination = ArrayList<Any?>(1)
        // The result starts with the wrapped root, then holds its descendants in depth-first
        // pre-order, as the IndexedLambda child lookup yields them.
        collectRecursive(
            superTypes,
            destination,
            IndexedLambda(10, this, abbreviations)
        )
        return destination
    }

    override fun toString(): String {
        // The annotation form has no text rendering, so it falls back to Object's
        // class-name-and-hash form.
        if (this.state != 0) {
            return super.toString()
        }

        val omitNulls: Boolean = this.omitNulls
        val omitEmpty: Boolean = this.omitEmpty
        val buffer = StringBuilder(32)

        buffer.append(this.name as String?)
        buffer.append('{')

        var current = this.entries
        var first = (current as ValueHolder).next
        // The separator is empty before the first printed entry and ", " after it, so skipped
        // entries leave no stray commas.
        var nextEntry = ""

        var n = first
        while (n != null) {
            val value = n.value
            if (!shouldSkip(value, omitNulls, omitEmpty)) {
                buffer.append(nextEntry)
                nextEntry = ", "

                val name = n.name
                if (name != null) {
                    buffer.append(name)
                    buffer.append('=')
                }

                if (value != null && value::class.java.isArray) {
                    // Wrapping the array in an Object array lets deepToString handle primitive and
                    // nested arrays alike. For example, intArrayOf(1, 2) gives "[[1, 2]]", and
                    // cutting the outer brackets leaves "[1, 2]".
                    val deep = Arrays.deepToString(arrayOf(value))
                    buffer.append(deep, 1, deep.length - 1)
                } else {
                    buffer.append(value)
                }
            }
            n = n.next
        }

        buffer.append('}')
        return buffer.toString()
    }

    /**
     * Null is dropped only under omitNulls. Under omitEmpty, "empty" means a zero-length
     * CharSequence, Collection or Map, an absent Optional, or a zero-length array of any element
     * type.
     */
    private fun shouldSkip(value: Any?, omitNulls: Boolean, omitEmpty: Boolean): Boolean {
        if (value == null) return omitNulls
        if (!omitEmpty) return false
        return when (value) {
            is CharSequence -> value.isEmpty()
            is Collection<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            is Optional<*> -> !value.isPresent()
            else -> value.javaClass.isArray && Array.getLength(value) == 0
        }
    }

    companion object {
        @JvmStatic
        fun collectRecursive(element: Any?, toList: ArrayList<Any?>, childLookup: IndexedLambda) {
            toList.add(element)
            val children = childLookup.invoke(element) as Iterable<*>?
            if (children != null) {
                for (child in children) {
                    collectRecursive(child, toList, childLookup)
                }
            }
        }

        @JvmStatic
        fun resolveTypeQualifier(parameter: TypeParameterModel?): NullabilityInfo? {
            // Only Java type parameters qualify. An empty bound list also returns null, since
            // all() is true on an empty list.
            if (parameter !is JavaTypeParameter) return null
            val upperBounds: List<TypeModel> = TypeSystemFunctions.upperBounds(parameter)
            if (upperBounds.all { TypeSystemFunctions.isError(it) }) return null

            // If any bound has explicit nullability, the bounds are judged as they stand.
            // Otherwise the warning-level enhancements are used, and bounds without one are
            // dropped.
            val rawNullabilities: List<TypeModel> = if (upperBounds.any { getNullability(it) != null }) {
                upperBounds
            } else if (upperBounds.any { TypeEnhancements.enhancementForWarnings(it as AnnotatedType) != null }) {
                upperBounds.mapNotNull { TypeEnhancements.enhancementForWarnings(it as AnnotatedType) }
            } else {
                return null
            }

            // NULLABLE needs every chosen type to be nullable, so bounds [A?, B] give NOT_NULL.
            // The flag is true only for the enhancement list, because mapNotNull returns a new
            // list.
            return NullabilityInfo(
                if (rawNullabilities.all { TypeSystemFunctions.isNullableType(it) }) Nullability.NULLABLE else Nullability.NOT_NULL,
                rawNullabilities !== upperBounds
            )
        }

        @JvmStatic
        fun getClassDescriptor(type: SimpleType): ClassIdentifier? {
            val typeSystem = TypeSystemHolder.context
            val descriptor = type.typeConstructor().declarationDescriptor()
            return if (descriptor is ClassDescriptor) DescriptorNames.classIdentifier(descriptor) else null
        }

        @JvmStatic
        fun getNullability(annotated: TypeModel): Nullability? {
            var type = TypeSystemFunctions.asFlexibleType(annotated)?.let { TypeSystemFunctions.lowerBound(it) }
            if (type == null) {
                type = TypeSystemFunctions.asSimpleType(annotated)!!
            }
            if (TypeSystemFunctions.isMarkedNullable(type)) {
                return Nullability.NULLABLE
            }

            type = TypeSystemFunctions.asFlexibleType(annotated)?.let { TypeSystemFunctions.upperBound(it) }
            if (type == null) {
                type = TypeSystemFunctions.asSimpleType(annotated)!!
            }
            if (!TypeSystemFunctions.isMarkedNullable(type)) {
                return Nullability.NOT_NULL
            }
            // Reached when the lower bound is not marked nullable but the upper bound is, as with
            // a flexible type ranging from T to T?.
            return null
        }
    }
}
