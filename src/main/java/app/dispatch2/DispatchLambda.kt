/*
 * Runs one of many single-argument callbacks from a single class, chosen by the integer kind fixed
 * at construction, with the captured object supplying each body's context. invoke(Any?) is the
 * entry point: kinds 0, 3 and 4 forward to the Throwable overload, kinds 15 and 18 go through
 * isMappedType, and kinds 16, 28 and every unlisted kind go through resolveType. The bodies fall
 * into three groups: UI handlers that log analytics and navigate or update view models, a
 * dependency-injection startup block, and reflection helpers that build type and annotation
 * descriptors. Each body casts captured to its own type, so a kind paired with a captured object
 * of another class fails with a cast exception.
 */
package app.dispatch2

import ads.DispatchTask
import ads.core.Analytics
import ads.core.AnnotationAdder
import ads.core.AppUtils
import ads.core.CapturedLike
import ads.core.FragmentExtensions
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import workfutures.JobListenableFuture
import app.context.ContextLike
import app.data.di.ModuleC
import app.di.ModuleA
import app.di.ModuleB
import app.di.context.AndroidContextLambda
import app.di.core.KoinScope
import app.di.logger.KoinConfigLike
import app.di.logging.LoggerLike
import app.di.module.OptionsBuilder
import app.events.EventHolder
import app.media.adapters.LanguageAdapter
import app.media.selection.LoadSoundsCoroutine
import preview.PreviewFragmentArgs
import app.navigation.entry.BackStackEntryLike
import app.navigation.state.NavigatorStateLike
import app.rating.AppRatingHostLike
import app.registry.RegistryLike
import app.state.ValueHolder
import app.util.StreamUtils
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainApplication
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.LanguageSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoLocal
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.MyVideoFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.guideline.GuidelineFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview.PreviewFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.setting.LanguageFragmentApp
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound.SoldeBexFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending.ItemTrendingFragment
import java.lang.reflect.Method
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import reflect.binary.ClassFinder
import reflect.binary.KotlinClassLike
import reflect.binary.MemberVisitor
import reflect.binary.ResultHolder
import reflect.binary.runtime.AnnotationHolderLike
import reflect.binary.runtime.ClassHolder
import reflect.builtins.TypeHolderLike
import reflect.builtins.TypeLike
import reflect.builtins.jvm.JavaClassMap
import reflect.descriptors.CallableDescriptorLike
import reflect.descriptors.ClassDescriptorLike
import reflect.descriptors.ModuleDescriptorLike
import reflect.descriptors.impl.ParamHolder
import reflect.descriptors.impl.SimpleFunctionLike
import reflect.java.annotations.AnnotationMapper
import reflect.java.lazy.AnnotationHolder
import reflect.java.lazy.ResolverComponents
import reflect.java.lazy.TypeIndexHolder
import reflect.java.lazy.descriptors.LazyHolder
import reflect.java.lazy.descriptors.LazyResult
import reflect.java.lazy.descriptors.PredicateHolder
import reflect.java.lazy.descriptors.TypeParameterDescriptorLike
import reflect.java.structure.AnnotationLike
import reflect.java.structure.ClassLike
import reflect.java.structure.ClassTypeLike
import reflect.jvm.SignatureFactory
import reflect.load.KotlinBuiltInsMap
import reflect.load.MapHolder
import reflect.names.FqNameLike
import reflect.names.NameLike
import reflect.names.SpecialNamesLike
import reflect.resolve.ClassIdLike
import reflect.runtime.DescriptorRenderer
import reflect.runtime.EnumHolder
import reflect.runtime.MemberDescriptorLike
import reflect.runtime.ParamLike
import reflect.runtime.ReflectClassTypeLike
import reflect.runtime.TypeParameterLike
import reflect.scopes.DispatchKey
import reflect.signatures.FunctionLike
import reflect.signatures.ObjectType
import reflect.types.KotlinTypeLike
import reflect.utils.CollectorLike

// Several single-argument lambdas share this class; [kind] selects which body runs.
class DispatchLambda(val captured: Any, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?>, click.ClickCallback {

    /** A list row's tap (the adapters' click callback) runs this kind with the row's item. */
    override fun onClick(position: Int, model: Any?, sharedElement: View?, extra: Any?) { invoke(model) }

    /**
     * Builds the type that a module-dependent callback yields. For kind 16 this is an array of the
     * captured holder's type. For kind 28 it is a KClass type of the captured type. For any other
     * kind the captured value is itself the result, and the module is only null-checked.
     */
    fun resolveType(module: ModuleDescriptorLike): KotlinTypeLike {
        return when (kind) {
            16 -> {
                Intrinsics.checkNotNullParameter(module, "module")
                // The element type comes from the captured holder rather than from the module, so
                // one callback can be reused against several modules.
                module.builtIns().getArray((captured as TypeHolderLike).type())
            }
            28 -> {
                Intrinsics.checkNotNullParameter(module, "it")
                module.builtIns().getKClass(captured as TypeLike)
            }
            else -> {
                Intrinsics.checkNotNullParameter(module, "it")
                captured as KotlinTypeLike
            }
        }
    }

    /**
     * Tests whether a callable belongs to a mapped set. Kind 15 uses the descriptor, while every
     * other kind ignores it apart from the null check and tests the captured function instead.
     */
    fun isMappedType(descriptor: CallableDescriptorLike): Boolean {
        if (kind == 15) {
            // Only descriptors whose kind is 1 are looked up, by the class id of their containing
            // class. Any other descriptor kind yields false without a lookup.
            if (descriptor.kind == 1) {
                val descriptorLike = descriptor.containingDeclaration as ClassDescriptorLike
                return JavaClassMap.mappedNames.containsKey(ClassIdLike.fromDescriptor(descriptorLike))
            }
            return false
        }
        Intrinsics.checkNotNullParameter(descriptor, "it")
        // The answer depends on the captured function and not on the argument, so the same result
        // comes back for every descriptor passed in.
        return KotlinBuiltInsMap.MAP.containsKey(CapturedLike.mapped(captured as SimpleFunctionLike))
    }

    /**
     * Casts the argument to the type each kind expects and returns that kind's value. Kinds that
     * only cause side effects fall through to the trailing Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(p1 as Throwable?)
            }
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                Intrinsics.checkNotNullParameter(entry, "entry")
                val coroutineContextKey = entry.value as View
                // Keeps a map entry only when its view's transition name is in the captured
                // collection. A view without a transition name passes null to contains, so it
                // matches only if the collection holds null.
                return (captured as Collection<Any?>).contains(ViewCompat.getTransitionName(coroutineContextKey))
            }
            2 -> {
                val entry = p1 as BackStackEntryLike
                Intrinsics.checkNotNullParameter(entry, "entry")
                // Wraps the back-stack entry together with the captured navigator state in an
                // event, using discriminator 2.
                return EventHolder(2, captured as NavigatorStateLike, entry)
            }
            3 -> {
                invoke(p1 as Throwable?)
            }
            4 -> {
                invoke(p1 as Throwable?)
            }
            5 -> {
                // Configures the dependency container. It sets the logger first, then registers a
                // module that declares the Android context, and only then loads the application
                // modules, so their definitions can resolve the context.
                val picture = p1 as KoinScope
                Intrinsics.checkNotNullParameter(picture, "\$this\$startKoin")
                val configuration2 = KoinConfigLike(0)
                val starProjection = picture.owner
                // A new logger is installed before any isAt check, so the later level tests read
                // this configuration rather than whatever the owner held before.
                starProjection.logger = configuration2
                val it = captured as MainApplication
                Intrinsics.checkNotNullParameter(it, "androidContext")
                if ((starProjection.logger as LoggerLike).isAt(2)) {
                    val logger = starProjection.logger as LoggerLike
                    if (logger.isAt(2)) {
                        logger.log(2, "[init] declare Android Context")
                    }
                }
                val declaration = AndroidContextLambda(it, 1)
                val builder2 = OptionsBuilder(false)
                // Running the context lambda against a fresh builder fills that builder, and
                // StreamUtils.build turns it into the module list that is registered next with the
                // flag true.
                declaration.invoke(builder2)
                starProjection.registerModules(StreamUtils.build(builder2), true)
                val models = listOf(ModuleA.module, ModuleB.module, ModuleC.module)
                // Timing is measured only when level 2 is enabled, so an ordinary start pays
                // nothing for the nanoTime calls or the definition count.
                val loggingEnabled = (starProjection.logger as LoggerLike).isAt(2)
                val loadAll = picture.loadAll
                if (loggingEnabled) {
                    val time = System.nanoTime()
                    starProjection.registerModules(models, loadAll)
                    val duration = System.nanoTime() - time
                    // The count is the size of the registry's definitions map after loading, so it
                    // covers the context module registered earlier as well. For example, a
                    // duration of 2,500,000 ns is reported as 2.5 ms.
                    val size = ((starProjection.registry as RegistryLike).definitions as Map<*, *>).size
                    (starProjection.logger as LoggerLike).log(2, "loaded " + size + " definitions in " + duration.toDouble() / 1000000.0 + " ms")
                } else {
                    starProjection.registerModules(models, loadAll)
                }
            }
            6 -> {
                // Opens a saved video in the preview screen and logs the tap first.
                val videoLocal = p1 as VideoLocal
                Intrinsics.checkNotNullParameter(videoLocal, "it")
                val myVideoFragment = captured as MyVideoFragment
                Analytics.log(myVideoFragment, "click_detailed_my_video", null)
                val path = videoLocal.path
                PreviewFragmentArgs(path, true)
                // The bundle keys filePath and fromMyVideo are what the preview destination reads.
                // The flag is always true on this path.
                val bundle = Bundle()
                bundle.putString("filePath", path)
                bundle.putBoolean("fromMyVideo", true)
                FragmentExtensions.navigate(myVideoFragment, R.id.previewFragment, bundle)
            }
            7 -> {
                val number = p1 as Number
                // Any Number is accepted and truncated to an Int, so 2.9 becomes page 2.
                val intValue = number.toInt()
                val guidelineFragment = captured as GuidelineFragment
                // Stores the page in the guideline view model, whose observers react to the new
                // value.
                guidelineFragment.getViewModel().pageState.value = intValue
            }
            8 -> {
                val uri = p1 as Uri
                Intrinsics.checkNotNullParameter(uri, "it")
                val previewFragment: Fragment = captured as PreviewFragment
                // The fragment may already be detached, in which case activity is null and the uri
                // is dropped without any work.
                val fragmentActivity: Activity? = previewFragment.activity
                if (fragmentActivity != null) {
                    // Hands the uri to a task that runs on the main thread, because this callback
                    // may be invoked from a background thread.
                    fragmentActivity.runOnUiThread(DispatchTask(8, previewFragment, uri))
                }
            }
            9 -> {
                val languageSelector = p1 as LanguageSelector
                Intrinsics.checkNotNullParameter(languageSelector, "it")
                val languageFragmentApp = captured as LanguageFragmentApp
                Analytics.log(languageFragmentApp, "click_choose_language", null)
                // The tapped item's position in the adapter's current list becomes the new
                // selection. An item missing from that list gives indexOf -1, which is submitted
                // unchanged.
                val modifier = (languageFragmentApp.adapter as LanguageAdapter).differ.items.indexOf(languageSelector)
                (languageFragmentApp.adapter as LanguageAdapter).submit(ValueHolder.of(modifier))
            }
            10 -> {
                val soundPresentationModel = p1 as SoundPresentationModel
                Intrinsics.checkNotNullParameter(soundPresentationModel, "it")
                val soldeBexFragment = captured as SoldeBexFragment
                // One analytics event is always logged. A second one then tells a row without a
                // sound apart from a row with one.
                Analytics.log(soldeBexFragment, "click_choose_other_sound", null)
                if (soundPresentationModel.sound == null) {
                    Analytics.log(soldeBexFragment, "click_no_sound_list", null)
                } else {
                    Analytics.log(soldeBexFragment, "click_play_sound", null)
                }
                val filterViewModel = soldeBexFragment.getViewModel()
                val sound = soundPresentationModel.sound
                // Loading runs on the IO dispatcher in the view model's scope. The sound's id is
                // passed when present.
                AppUtils.launchOnIo(filterViewModel, LoadSoundsCoroutine(filterViewModel, sound?.id ?: "", null))
            }
            11 -> {
                val video = p1 as Video
                Intrinsics.checkNotNullParameter(video, "it")
                val itemTrendingFragment = captured as ItemTrendingFragment
                // The video's name-based id is the only event parameter, for example video_id
                // mapped to the tapped video's videoIdName.
                val eventParamArr = arrayOf(Pair("video_id", video.videoIdName))
                Analytics.log(itemTrendingFragment, "click_detailed_video", mapOf(*eventParamArr))
                // Navigation to the detail screen is deferred to a task launched under the key
                // full_home and is not done here directly.
                FragmentExtensions.launch(itemTrendingFragment, "full_home", DispatchTask(10, itemTrendingFragment, video))
            }
            12 -> {
                // Renders one element for a collection's string form. A collection that contains
                // itself prints a placeholder at that position, which prevents endless recursion.
                return if (p1 === captured) "(this Collection)" else p1.toString()
            }
            13 -> {
                val str = p1 as String
                Intrinsics.checkNotNullParameter(str, "it")
                (captured as ArrayList<String>).add(str)
            }
            14 -> {
                val typeProjection = p1 as KTypeProjection
                Intrinsics.checkNotNullParameter(typeProjection, "it")
                // A projection without variance is a star projection and renders as "*".
                val kVariance = typeProjection.variance ?: return "*"
                val type = typeProjection.type
                val typeString = type.toString()
                // KVariance ordinals are INVARIANT, IN and OUT in that order. A covariant
                // projection of String therefore renders as "out kotlin.String", and an invariant
                // one as the bare type.
                return when (kVariance.ordinal) {
                    0 -> {
                        typeString
                    }
                    1 -> {
                        "in " + typeString
                    }
                    2 -> {
                        "out " + typeString
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            15 -> {
                // Kinds 15 and 18 share isMappedType, which branches on kind again internally.
                return java.lang.Boolean.valueOf(isMappedType(p1 as CallableDescriptorLike))
            }
            16 -> {
                return resolveType(p1 as ModuleDescriptorLike)
            }
            17 -> {
                val method = p1 as Method
                val accepted: Boolean
                // Filters the reflected methods of a class. Synthetic methods are always rejected.
                // For an enum, a values method with no parameters and valueOf(String) are rejected
                // too, while an overload with other parameters passes.
                if (!method.isSynthetic) {
                    if ((captured as EnumHolder).type.isEnum) {
                        val name = method.name
                        if (name == "values") {
                            accepted = method.parameterTypes.size != 0
                        } else if (name == "valueOf" && Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))) {
                            accepted = false
                        } else {
                            accepted = true
                        }
                    } else {
                        accepted = true
                    }
                } else {
                    accepted = false
                }
                return java.lang.Boolean.valueOf(accepted)
            }
            18 -> {
                return java.lang.Boolean.valueOf(isMappedType(p1 as CallableDescriptorLike))
            }
            19 -> {
                val star = p1 as FqNameLike
                Intrinsics.checkNotNullExpressionValue(star, "it")
                // Chooses a value for a package name from the captured map. Only entries whose key
                // is exactly that name, or its direct parent, are candidates.
                val values = (captured as MapHolder).values
                Intrinsics.checkNotNullParameter(values, "values")
                val matches = LinkedHashMap<Any?, Any?>()
                for (entry in values.entries) {
                    val key = entry.key as FqNameLike
                    if (star != key) {
                        Intrinsics.checkNotNullParameter(key, "packageName")
                        // For the root name the parent is taken as null, so only an exact key can
                        // match. For a.b.c, both the keys a.b.c and a.b qualify.
                        if (!Intrinsics.areEqual(if (star.isRoot()) null else star.parent(), key)) {
                            continue
                        }
                    }
                    matches.put(entry.key, entry.value)
                }
                if (matches.isEmpty()) {
                    // With no candidate the lookup yields null instead of falling back to a
                    // distant package.
                    return null
                }
                // The entry whose package is nearest to the requested one wins.
                val closest = matches.entries.minByOrNull { StreamUtils.shortName(it.key as FqNameLike, star).asString().length }
                return closest?.value
            }
            20 -> {
                val annotationLike = p1 as AnnotationLike
                Intrinsics.checkNotNullParameter(annotationLike, "annotation")
                val annotationHolder = captured as AnnotationHolder
                // Converts a structural annotation into a descriptor using the owner and
                // resolution context held by the captured holder.
                return AnnotationMapper.map(annotationHolder.owner, annotationLike, annotationHolder.context)
            }
            21 -> {
                val typeParameterLike = p1 as TypeParameterLike
                Intrinsics.checkNotNullParameter(typeParameterLike, "typeParameter")
                val typeIndexHolder = captured as TypeIndexHolder
                // Only type parameters recorded in the holder's index map get a descriptor. An
                // unknown parameter yields null.
                val typeIndex = typeIndexHolder.indexes.get(typeParameterLike) as Int?
                return if (typeIndex != null) {
                    val context = typeIndexHolder.context
                    Intrinsics.checkNotNullParameter(context, "<this>")
                    val owner = typeIndexHolder.owner
                    // The descriptor's index is the holder's base index plus the parameter's own
                    // position. With base 2 and position 1, the parameter gets index 3. The
                    // context is rebuilt around this holder so that lookups resolve through it.
                    TypeParameterDescriptorLike(AppUtils.withAnnotations(ContextLike(context.resolver as ResolverComponents, typeIndexHolder, context.containing as Lazy<*>), owner.annotations), typeParameterLike, typeIndexHolder.index + typeIndex, owner)
                } else {
                    null
                }
            }
            22 -> {
                val memberDescriptorLike = p1 as MemberDescriptorLike
                Intrinsics.checkNotNullParameter(memberDescriptorLike, "m")
                // Keeps a reflected member only when the captured predicate accepts it, and then
                // excludes some Object methods declared on interfaces.
                if ((captured as PredicateHolder).predicate.invoke(memberDescriptorLike) as Boolean) {
                    val declaringClass = (memberDescriptorLike.member as Method).declaringClass
                    Intrinsics.checkNotNullExpressionValue(declaringClass, "member.declaringClass")
                    // Interfaces keep their own equals/hashCode/toString out of the member list.
                    if (declaringClass.isInterface) {
                        val name = memberDescriptorLike.name.asString()
                        // The name's hash is compared first to pick a branch cheaply, and each
                        // branch then confirms the name with an exact string comparison.
                        var hashCode = name.hashCode()
                        if (hashCode != -1776922004) {
                            if (hashCode != -1295482945) {
                                if (hashCode == 147696667 && name == "hashCode") {
                                    if (memberDescriptorLike.parameters.isEmpty()) {
                                        // A parameterless hashCode on an interface is excluded,
                                        // while overloads that take parameters are kept.
                                        return java.lang.Boolean.valueOf(false)
                                    }
                                }
                            } else if (name == "equals") {
                                val type = (memberDescriptorLike.parameters).firstOrNull() as ParamLike?
                                val type2 = if (type != null) type.type else null
                                // An equals whose first parameter is missing or is not a class
                                // type is kept.
                                return if (type2 !is ClassTypeLike) {
                                    java.lang.Boolean.valueOf(true)
                                } else {
                                    val classifier = (type2 as ReflectClassTypeLike).classifier
                                    java.lang.Boolean.valueOf(if (classifier !is ClassLike) {
                                        true
                                    } else {
                                        // The single-argument equals(Object) is excluded. An
                                        // equals that takes any other class is kept as an ordinary
                                        // member.
                                        !Intrinsics.areEqual((classifier as EnumHolder).fqName().asString(), "java.lang.Object")
                                    })
                                }
                            }
                        } else if (name == "toString") {
                            if (memberDescriptorLike.parameters.isEmpty()) {
                                // A parameterless toString is excluded in the same way as
                                // hashCode.
                                return java.lang.Boolean.valueOf(false)
                            }
                        }
                    }
                    // Every other accepted member, including any member declared on a class rather
                    // than an interface, is kept.
                    return java.lang.Boolean.valueOf(true)
                }
                return java.lang.Boolean.valueOf(false)
            }
            23 -> {
                val declaration2 = p1 as DispatchKey
                Intrinsics.checkNotNullParameter(declaration2, "it")
                val lazyHolder = captured as LazyHolder
                // Creates the lazy result from the captured holder, and ignores the key apart from
                // its null check. The flag passed fourth is true exactly when the holder has an
                // outer value.
                return LazyResult(lazyHolder.context, lazyHolder, lazyHolder.declaration, lazyHolder.outer != null, lazyHolder.type)
            }
            24 -> {
                val functionProjection = p1 as FunctionLike
                Intrinsics.checkNotNullParameter(functionProjection, "\$this\$function")
                // Declares the member under the class path "java/util/Spliterator", with the
                // object type in both of the remaining positions.
                functionProjection.invoke("java/util/".plus("Spliterator"), ObjectType.INSTANCE, ObjectType.INSTANCE)
            }
            25 -> {
                val method2 = p1 as CallableDescriptorLike
                Intrinsics.checkNotNullParameter(method2, "it")
                // Takes the type of the value parameter at the captured index. A callable with
                // fewer parameters throws an index-out-of-bounds exception.
                val type3 = (method2.valueParameters[(captured as ParamHolder).index]).type
                Intrinsics.checkNotNullExpressionValue(type3, "it.valueParameters[p.index].type")
                return type3
            }
            26 -> {
                val kotlinClass2 = p1 as KotlinClassLike
                Intrinsics.checkNotNullParameter(kotlinClass2, "kotlinClass")
                // Reads a loaded class by reflection and records, for each method, constructor and
                // field, the annotations that the visitor accepts. The results are collected into
                // the maps handed to the result holder.
                val classFinder = captured as ClassFinder
                val hashMap = HashMap<Any?, Any?>()
                val hashMap2 = HashMap<Any?, Any?>()
                val hashMap3 = HashMap<Any?, Any?>()
                val memberVisitor = MemberVisitor(classFinder, hashMap, hashMap2)
                val klass = (kotlinClass2 as ClassHolder).klass as Class<*>
                Intrinsics.checkNotNullParameter(klass, "klass")
                for (method3 in klass.declaredMethods) {
                    val identifier = NameLike.identifier(method3.name)
                    val sb = StringBuilder()
                    // The member key is the parameter descriptors in parentheses, followed by the
                    // return descriptor, all rendered by DescriptorRenderer. A method foo with no
                    // parameters returning void would have the name foo and a key starting with
                    // "()".
                    sb.append('(')
                    for (clazz in method3.parameterTypes) {
                        sb.append(DescriptorRenderer.descriptor(clazz as Class<*>))
                    }
                    sb.append(')')
                    sb.append(DescriptorRenderer.descriptor(method3.returnType as Class<*>))
                    val visitor = memberVisitor.visitMethod(identifier, sb.toString())
                    for (annotation in method3.declaredAnnotations) {
                        val annotationClass = AppUtils.annotationClass(annotation)
                        val classOfAnnotation = AppUtils.toClass(annotationClass)
                        val classId = DescriptorRenderer.classId(classOfAnnotation)
                        // The visitor decides whether to keep each annotation. A null answer means
                        // it is skipped, while a non-null target receives the annotation's values
                        // through AnnotationAdder.
                        val addMethod = visitor.visitor.annotations.resolve(classId, AnnotationHolderLike(annotation), visitor.list)
                        if (addMethod != null) {
                            AnnotationAdder.add(addMethod, annotation, classOfAnnotation)
                        }
                    }
                    // Parameter annotations are indexed by declaration position, so index 0 is the
                    // first parameter of the method.
                    for ((i, a) in method3.parameterAnnotations.withIndex()) {
                        for (annotation2 in a) {
                            val annotationClass2 = AppUtils.annotationClass(annotation2)
                            val classOfAnnotation2 = AppUtils.toClass(annotationClass2)
                            val addParam = visitor.param(i, DescriptorRenderer.classId(classOfAnnotation2), AnnotationHolderLike(annotation2))
                            if (addParam != null) {
                                AnnotationAdder.add(addParam, annotation2, classOfAnnotation2)
                            }
                        }
                    }
                    // Each visited method is closed before the next one is visited, so its
                    // collected annotations are committed under its own key.
                    visitor.end()
                }
                for (constructor in klass.declaredConstructors) {
                    val sb2 = StringBuilder()
                    sb2.append('(')
                    for (clazz2 in constructor.parameterTypes) {
                        sb2.append(DescriptorRenderer.descriptor(clazz2 as Class<*>))
                    }
                    // Constructors always end in V and are registered under the special name
                    // rather than an identifier.
                    sb2.append(")V")
                    val visitor2 = memberVisitor.visitMethod(SpecialNamesLike.special, sb2.toString())
                    for (annotation3 in constructor.declaredAnnotations) {
                        val annotationClass3 = AppUtils.annotationClass(annotation3)
                        val otherClass = AppUtils.toClass(annotationClass3)
                        val classId2 = DescriptorRenderer.classId(otherClass)
                        val addMethod2 = visitor2.visitor.annotations.resolve(classId2, AnnotationHolderLike(annotation3), visitor2.list)
                        if (addMethod2 != null) {
                            AnnotationAdder.add(addMethod2, annotation3, otherClass)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    val needsConstructor = parameterAnnotations.isNotEmpty()
                    if (needsConstructor) {
                        // Annotations may cover only the trailing parameters; shift the index accordingly.
                        val size = constructor.parameterTypes.size - parameterAnnotations.size
                        for ((i2, annotationArray) in parameterAnnotations.withIndex()) {
                            for (annotation4 in annotationArray) {
                                val annotationClass4 = AppUtils.annotationClass(annotation4)
                                val otherClass2 = AppUtils.toClass(annotationClass4)
                                val addParam2 = visitor2.param(i2 + size, DescriptorRenderer.classId(otherClass2), AnnotationHolderLike(annotation4))
                                if (addParam2 != null) {
                                    AnnotationAdder.add(addParam2, annotation4, otherClass2)
                                }
                            }
                        }
                    }
                    visitor2.end()
                }
                for (field in klass.declaredFields) {
                    val identifier2 = NameLike.identifier(field.name)
                    val field2 = SignatureFactory.field(identifier2.asString(), DescriptorRenderer.descriptor(field.type as Class<*>))
                    // Each field gets a fresh list. The field is entered into the visitor's fields
                    // map only when at least one annotation was resolved into that list.
                    val collection = ArrayList<Any>()
                    for (annotation5 in field.declaredAnnotations) {
                        val annotationClass5 = AppUtils.annotationClass(annotation5)
                        val otherClass3 = AppUtils.toClass(annotationClass5)
                        val addField = memberVisitor.annotations.resolve(DescriptorRenderer.classId(otherClass3), AnnotationHolderLike(annotation5), collection)
                        if (addField != null) {
                            AnnotationAdder.add(addField, annotation5, otherClass3)
                        }
                    }
                    if (!collection.isEmpty()) {
                        memberVisitor.fields.put(field2, collection)
                    }
                }
                // The two maps filled through the visitor, plus a third map, are returned together
                // as the class's member data.
                return ResultHolder(hashMap, hashMap2, hashMap3)
            }
            27 -> {
                (captured as CollectorLike).add(p1)
            }
            28 -> {
                return resolveType(p1 as ModuleDescriptorLike)
            }
            else -> {
                // Any kind without its own branch is handled by resolveType's default, which
                // returns the captured value.
                return resolveType(p1 as ModuleDescriptorLike)
            }
        }
        return Unit
    }

    /**
     * Handles the completion callbacks of kinds 0, 3 and 4. The error is null when the work ended
     * normally.
     */
    fun invoke(e1: Throwable?) {
        when (kind) {
            0 -> {
                // The error is emitted only on failure, but the cache entry below is removed in
                // both cases.
                if (e1 != null) {
                    (captured as FileHolder).events.emit(ErrorEvent(e1))
                }
                val access200 = FileHolder.LOCK
                val file = captured as FileHolder
                // The cache is keyed by absolute path and shared, so removal happens under the
                // class-wide lock.
                synchronized(access200) {
                    FileHolder.CACHE.remove(file.file().absolutePath)
                    Unit
                }
            }
            3 -> {
                val future = captured as JobListenableFuture<*>
                if (e1 == null) {
                    // Normal completion requires the wrapped future to be done already. Otherwise
                    // IllegalArgumentException is thrown with the message "Failed requirement.".
                    if (future.underlying.isDone == false) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    }
                    Unit
                } else if (e1 is CancellationException) {
                    // A cancellation cancels the wrapped future and allows it to interrupt the
                    // running work.
                    future.underlying.cancel(true)
                    Unit
                } else {
                    // Any other error fails the wrapped future with its cause when there is one.
                    // An error without a cause is used as it is.
                    future.underlying.setException(e1.cause ?: e1)
                    Unit
                }
            }
            else -> {
                (captured as AppRatingHostLike).cancel(false)
            }
        }
    }
}
