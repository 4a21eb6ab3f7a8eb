/*
 * Runs one of many unrelated actions on the call argument and one captured object, picked by an
 * integer kind fixed at construction. invoke tests the kind branch by branch, casts the argument
 * and the captured object to the types that branch expects, and returns a computed value, null,
 * Unit or true. The branches cover graphics-layer and drawing setup, type erasure and refinement
 * for a type checker, reflective annotation collection, rendering of collection and map elements,
 * URL query pairs, a work database lookup and data store shutdown. Both kind and captured are
 * read-only, so an instance takes the same branch on every call.
 */
package app.dispatch5

import activity.ActivityLauncher
import android.os.CancellationSignal
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.lifecycle.g1_2
import androidx.work.impl.WorkDatabase
import animation.AnimationScope
import animation.Vector4
import binary.MemberAnnotations
import binary.MemberSignature
import binding.MemberTypeResolver
import binding.TypeProjections
import colorspace.ColorSpace
import colorspace.ColorSpaces
import com.google.android.gms.internal.measurement.j4_2
import common.CommonUtils
import composeruntime.FloatState
import composeruntime.IntState
import containers.ScatterCollection
import contextholder.ContextHolder
import datastore.DataStoreImpl
import datastore.FinalState
import descriptorimpl.ValueParameter
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.TypeParameter
import drawcontext.DrawContext
import drawing.DrawScope
import effects.DisposeCallback
import enhancement.SignatureParts
import events.Event
import events.EventNode
import fonts.FontRequest
import fonts.FontResolver
import geometry.Sizes
import graphics.ColorValue
import graphics.Colors
import graphics.LayerProperties
import handles.Disposer
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import jvmnames.ClassDescriptors
import kotlin.jvm.internal.Lambda
import layers.LayerNode
import lazyresolve.ResolverComponents
import loader.AnnotationLoader
import material.DrawerMetrics
import material.DrawerState
import material.ProgressState
import model.WorkSpec
import names.Name
import names.SpecialNames
import org.json.JSONObject
import qualifiers.TypeAndQualifiers
import reflectclasses.AnnotationSource
import reflectclasses.ReflectKotlinClass
import reflection.AnnotationProcessor
import resolveutil.DescriptorUtils
import semantics.SemanticsActions
import semantics.SemanticsHolder
import semantics.SemanticsReceiver
import shared.SharedUtils
import sliding.OffsetHolder
import storage.Connection
import suppliers.FloatSupplier
import typechecker.TypeRefiner
import typechecker.TypeSystemContext
import types.ErasureKey
import types.IntersectionConstructor
import types.KotlinType
import types.MapSubstitution
import types.SimpleType
import types.Supertypes
import types.TypeConstructor
import types.TypeConstructorBase
import types.TypeSubstitutor
import types.TypeUtils
import ui.ScreenController
import ui.StateListener
import units.PackedOffset
import units.PackedSize
import workconverters.WorkTypeConverters
import workdata.WorkConstraints
import workdata.WorkData

/**
 * kind selects the branch and captured supplies the object it works on; both are exposed as plain
 * fields. Lambda(1) declares an arity of one. Any kind without its own branch, negative values
 * included, falls through to the event branch at the end.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Branches are tested in order and each one returns immediately. If the kind does not match
     * the runtime types of the argument or of captured, the casts throw ClassCastException.
     */
    override fun invoke(it: Any?): Any? {
        // Kind 0: looks up the class id of the captured class; the result is not used
        if (kind == 0) {
            (captured as ClassDescriptor?)?.let { c -> DescriptorUtils.classId(c) }
            // Returns null whatever the argument is; a null captured descriptor skips the lookup.
            return null
        }

        // Kind 1: disposes the captured handle
        if (kind == 1) {
            (captured as Disposer).dispose()
            // The argument is ignored.
            return Unit
        }

        // Kind 2: applies the captured shadow settings to the layer scope
        if (kind == 2) {
            val strokeScale = it as GraphicsLayerScope
            val sdl = captured as ShadowGraphicsLayerElement
            // The captured value is multiplied by the scope's density before it is set, so 4 at
            // density 2.5 becomes 10. The other four values are copied unchanged.
            strokeScale.setShadowElevation(strokeScale.getDensity() * sdl.d)
            strokeScale.setShape(sdl.e)
            strokeScale.setClip(sdl.k)
            strokeScale.setAmbientShadowColor(sdl.n)
            strokeScale.setSpotShadowColor(sdl.p)
            return Unit
        }

        // Kind 16: returns the dispose callback for the captured controller
        if (kind == 16) {
            val controller = captured as ScreenController
            // A new callback object is built on every call. The argument is not used, and 10 is
            // passed through as given.
            return DisposeCallback(10, controller)
        }

        // Kind 3: cancels the captured signal when a failure is reported
        if (kind == 3) {
            val argValue = it
            // Only a non-null argument cancels the signal, whatever its type. Null leaves the
            // signal alone.
            if (argValue != null) {
                (captured as CancellationSignal).cancel()
            }
            return Unit
        }

        // Kind 17: notifies the captured listener
        if (kind == 17) {
            // The cast only checks that the argument is a Boolean. Its value has no effect on the
            // refresh.
            it as Boolean
            (captured as StateListener).refresh()
            return Unit
        }

        // Kind 21: renders an element, naming the collection itself as "(this)"
        if (kind == 21) {
            val value = it
            val receiver = captured as ScatterCollection
            // The identity check stops a collection that contains itself from recursing forever
            // through toString. An equal but distinct collection is still rendered normally, and a
            // null element renders as "null".
            return if (value === receiver) "(this)" else value.toString()
        }

        // Kind 23: hands out the next number from the captured counter
        if (kind == 23) {
            val receiver = captured as j4_2
            val entries = receiver.k_2 as AtomicInteger
            // getAndIncrement returns the value from before the increment, so a counter at 5 hands
            // out 5 and moves to 6. Concurrent callers each receive a distinct number.
            return entries.getAndIncrement()
        }

        // Kind 24: builds a URL-encoded "key=value" pair, or null
        if (kind == 24) {
            val key = it as String
            val captured = captured as JSONObject
            // opt returns null for a missing key, which makes the whole result null rather than a
            // pair.
            val value = captured.opt(key)
            return value?.let { _ ->
                try {
                    // Both halves are form-encoded, so key "a b" with value 1 gives "a+b=1". An
                    // encoding failure turns the pair into null instead of throwing.
                    val encodedKey = URLEncoder.encode(key, "UTF-8")
                    val encodedValue = URLEncoder.encode(value.toString(), "UTF-8")
                    "$encodedKey=$encodedValue"
                } catch (e: Exception) {
                    null
                }
            }
        }

        // Kind 25: renders an element, naming the collection itself as "(this Collection)"
        if (kind == 25) {
            val value = it
            val receiver = captured as kotlin.collections.AbstractCollection<*>
            // The same identity guard as kind 21, with a different marker.
            return if (value === receiver) "(this Collection)" else value.toString()
        }

        // Kind 4: falls back to the default supertype and stores the processed supertypes
        if (kind == 4) {
            val supertypes = it as Supertypes
            val constructor = captured as TypeConstructorBase
            // The loop check runs before any supertype is read or replaced.
            constructor.loopChecker()
            var types: Collection<KotlinType> = supertypes.allSupertypes
            // An empty supertype list is replaced by the constructor's default supertype when one
            // exists, and otherwise stays empty. So a type with no supertypes of its own still
            // gets one entry whenever a default exists.
            if (types.isEmpty()) {
                val defaultType = constructor.defaultSupertype()
                types = if (defaultType != null) listOf(defaultType) else emptyList()
            }
            // The collection is copied into a new list only when it is not already a List.
            val list = types as? List<KotlinType> ?: types.toList()
            // processSupertypes receives the possibly replaced list, and its result overwrites the
            // stored supertypes.
            supertypes.supertypes = constructor.processSupertypes(list)
            return Unit
        }

        // Kind 5: refines every intersected type and builds the resulting type
        if (kind == 5) {
            val refiner = it as TypeRefiner
            val intersection = captured as IntersectionConstructor
            val types = intersection.types
            val refinedTypes = ArrayList<KotlinType>(if (types is Collection<*>) types.size else 10)
            var changed = false
            // changed becomes true as soon as one type is present, so only an empty intersection
            // keeps the original constructor.
            for (type in types) {
                refinedTypes.add(type.refine(refiner))
                changed = true
            }
            var refined: IntersectionConstructor? = null
            if (changed) {
                val refinedAlternative = intersection.alternative?.refine(refiner)
                refinedTypes.isEmpty()
                // A LinkedHashSet keeps first-seen order and drops types that compare equal after
                // refinement, so refined [A, B, A] becomes {A, B}.
                val set = LinkedHashSet(refinedTypes)
                set.hashCode()
                refined = IntersectionConstructor(set)
                // The alternative is refined with the same refiner and moved onto the new
                // constructor, which keeps it paired with the refined types.
                refined.alternative = refinedAlternative
            }
            // Builds the type from the refined constructor, or from the original one when the
            // intersection had no types.
            return (refined ?: intersection).createType()
        }

        // Kind 6: computes the erased upper bound of a type parameter
        if (kind == 6) {
            val key = it as ErasureKey
            val resolver = captured as MemberTypeResolver
            val typeParameter = key.typeParameter
            val attributes = key.attributes
            val visited = attributes.visitedTypeParameters
            val erased: KotlinType
            // If the parameter's original is already in the visited set, erasing it again would
            // walk a bound that is still being computed, so the error type is returned instead. A
            // parameter whose bound mentions itself therefore ends here on its second visit.
            if (visited != null && visited.contains(typeParameter.original())) {
                erased = resolver.erasedErrorType(attributes)
            } else {
                val defaultType = typeParameter.defaultType()
                val parameters = LinkedHashSet<TypeParameter>()
                // The shared helper fills the set. Its insertion order decides the order of
                // entries in the projection map built next.
                SharedUtils.collectTypeParameters(defaultType, defaultType, parameters, visited)
                // Visited parameters become star projections, the others are erased with this parameter marked visited
                val projections = parameters.associateBy({ parameter -> parameter.typeConstructor() }) { parameter ->
                    if (visited != null && visited.contains(parameter)) {
                        TypeUtils.starProjection(parameter, attributes)
                    } else {
                        val current = attributes.visitedTypeParameters
                        TypeProjections.projectionFor(
                            parameter,
                            attributes,
                            resolver,
                            resolver.erasedUpperBound(
                                parameter,
                                TypeAttributes.copy(
                                    attributes,
                                    null,
                                    false,
                                    if (current != null) current + typeParameter else setOf(typeParameter),
                                    null,
                                    47
                                )
                            )
                        )
                    }
                }
                // The substitution maps each collected parameter's constructor to its projection.
                // The parameter's declared upper bounds are then computed through it.
                val substitutor = TypeSubstitutor(MapSubstitution(1, projections))
                val bounds = resolver.computeUpperBounds(substitutor, typeParameter.upperBounds, attributes)
                if (!bounds.isEmpty()) {
                    // More than one computed bound is rejected. An empty result falls back to the
                    // error type, as the visited case does.
                    if (bounds.size != 1) {
                        throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                    }
                    erased = bounds.single()
                } else {
                    erased = resolver.erasedErrorType(attributes)
                }
            }
            return erased
        }

        // Kind 7: writes the captured value into the semantics receiver
        if (kind == 7) {
            SemanticsActions.assign(it as SemanticsReceiver, (captured as SemanticsHolder).value)
            return Unit
        }

        // Kind 8: appends the supplied value to the list
        if (kind == 8) {
            (it as MutableList<Any?>).add((captured as FloatSupplier).invoke() as Float)
            // Returns true whatever add reported. The Float cast fails if the supplier yields
            // another type.
            return true
        }

        // Kind 9: pairs the type's arguments with the constructor's parameters
        if (kind == 9) {
            val typeAndQualifiers = it as TypeAndQualifiers
            val qualifiers = typeAndQualifiers.qualifiers
            val type = typeAndQualifiers.type
            val parts = captured as SignatureParts
            // When skipRawTypes is set, a raw type has no argument pairs and yields null. Any
            // non-null type that is not a KotlinType is rejected before that.
            if (parts.skipRawTypes && type != null) {
                if (type !is KotlinType) {
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
                }
                if (type is RawType) {
                    return null
                }
            }
            var arguments: List<TypeAndQualifiers>? = null
            if (type != null) {
                // A flexible type is read through its lower bound. If neither view gives a simple
                // type, the non-null assertion throws NullPointerException.
                var simpleType = TypeSystemContext.asSimpleType(type)
                if (simpleType == null) {
                    val flexibleType = TypeSystemContext.asFlexibleType(type)
                    if (flexibleType != null) {
                        simpleType = TypeSystemContext.lowerBound(flexibleType)
                        if (simpleType == null) {
                            simpleType = TypeSystemContext.asSimpleType(type)!!
                        }
                    } else {
                        simpleType = TypeSystemContext.asSimpleType(type)!!
                    }
                }
                val typeConstructor = TypeSystemContext.typeConstructor(simpleType)
                if (typeConstructor != null) {
                    if (typeConstructor !is TypeConstructor) {
                        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}")
                    }
                    val parameters = typeConstructor.parameters
                    if (type !is KotlinType) {
                        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
                    }
                    // zip stops at the shorter list, so three parameters against two arguments
                    // give two pairs, each keeping its own parameter.
                    arguments = parameters.zip(type.arguments()) { parameter, argument ->
                        if (TypeSystemContext.isStarProjection(argument)) {
                            TypeAndQualifiers(null, qualifiers, parameter)
                        } else {
                            val argumentType = TypeSystemContext.typeOf(argument)
                            TypeAndQualifiers(
                                argumentType,
                                ((parts.context as g1_2).e as ResolverComponents).qualifierExtractor
                                    .extract(qualifiers, argumentType.annotations),
                                parameter
                            )
                        }
                    }
                }
            }
            // Null when the type is null or has no constructor; otherwise a possibly empty list of
            // pairs.
            return arguments
        }

        // Kind 10: returns the type of the captured value parameter
        if (kind == 10) {
            val callable = it as FunctionDescriptor
            // The captured parameter's index selects the parameter at the same position in the
            // callable. An index past that callable's parameter count throws
            // IndexOutOfBoundsException.
            val type = (callable.valueParameters()[(captured as ValueParameter).index] as ValueParameter).type
            return type
        }

        // Kind 11: collects the annotations of a class's methods, constructors and fields
        if (kind == 11) {
            val kotlinClass = it as ReflectKotlinClass
            val loader = captured as AnnotationLoader
            val memberAnnotations = HashMap<MemberSignature, List<Any?>>()
            val memberConstants = HashMap<MemberSignature, Any?>()
            val memberExtras = HashMap<MemberSignature, Any?>()
            // The resolver is given the same two maps that are returned, so anything its visitors
            // record in them appears in the result.
            val resolver = MemberTypeResolver(loader, memberAnnotations, memberConstants)
            val klass = kotlinClass.klass
            for (method in klass.declaredMethods) {
                val name = Name.identifier(method.name)
                // The descriptor is "(" followed by each parameter type's descriptor in
                // declaration order, then ")" and the return type's descriptor.
                val builder = StringBuilder("(")
                for (parameterType in method.parameterTypes) {
                    builder.append(ClassDescriptors.descriptor(parameterType))
                }
                val desc = builder.append(")").append(ClassDescriptors.descriptor(method.returnType)).toString()
                val visitor = resolver.visitMethod(name, desc)
                for (annotation in method.declaredAnnotations) {
                    AnnotationProcessor.processAnnotation(visitor, annotation)
                }
                val parameterAnnotations = method.parameterAnnotations
                for (index in parameterAnnotations.indices) {
                    for (annotation in parameterAnnotations[index]) {
                        val annotationClass = annotation.annotationClass.java
                        // For methods, the index of the annotation array is used directly as the
                        // parameter index.
                        val argumentVisitor = visitor.visitParameterAnnotation(
                            index,
                            ClassDescriptors.classId(annotationClass),
                            AnnotationSource(annotation)
                        )
                        if (argumentVisitor != null) {
                            AnnotationProcessor.processArguments(argumentVisitor, annotation, annotationClass)
                        }
                    }
                }
                // Each method's visitor is closed only after its own annotations and its parameter
                // annotations have been reported.
                visitor.visitEnd()
            }
            for (constructor in klass.declaredConstructors) {
                val name = SpecialNames.constructorName
                val builder = StringBuilder("(")
                for (parameterType in constructor.parameterTypes) {
                    builder.append(ClassDescriptors.descriptor(parameterType))
                }
                // Constructors always use "V" as the return descriptor and the special constructor
                // name in place of a member name.
                val desc = builder.append(")V").toString()
                val visitor = resolver.visitMethod(name, desc)
                for (annotation in constructor.declaredAnnotations) {
                    AnnotationProcessor.processAnnotation(visitor, annotation)
                }
                val parameterAnnotations = constructor.parameterAnnotations
                if (parameterAnnotations.size != 0) {
                    // Parameter annotations line up with the last parameters
                    val offset = constructor.parameterTypes.size - parameterAnnotations.size
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationClass = annotation.annotationClass.java
                            val argumentVisitor = visitor.visitParameterAnnotation(
                                index + offset,
                                ClassDescriptors.classId(annotationClass),
                                AnnotationSource(annotation)
                            )
                            if (argumentVisitor != null) {
                                AnnotationProcessor.processArguments(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                }
                visitor.visitEnd()
            }
            for (field in klass.declaredFields) {
                val name = Name.identifier(field.name)
                val desc = ClassDescriptors.descriptor(field.type)
                // A field's signature is its name, then "#", then its type descriptor.
                val signature = MemberSignature(name.asString() + "#" + desc)
                val annotations = ArrayList<Any?>()
                for (annotation in field.declaredAnnotations) {
                    val annotationClass = annotation.annotationClass.java
                    val classId = ClassDescriptors.classId(annotationClass)
                    val source = AnnotationSource(annotation)
                    val argumentVisitor = (resolver.loader as AnnotationLoader).loadAnnotation(classId, source, annotations)
                    if (argumentVisitor != null) {
                        AnnotationProcessor.processArguments(argumentVisitor, annotation, annotationClass)
                    }
                }
                // Only fields that ended up with at least one loaded annotation get an entry.
                if (!annotations.isEmpty()) {
                    (resolver.fieldAnnotations as HashMap<MemberSignature, List<Any?>>).put(signature, annotations)
                }
            }
            return MemberAnnotations(memberAnnotations, memberConstants, memberExtras)
        }

        // Kind 12: moves the layer up by its height relative to the captured offset
        if (kind == 12) {
            val scope = it as GraphicsLayerScope
            // An offset of 100 and a layer height of 40 give translationY 60. A height larger than
            // the offset gives a negative translation.
            scope.setTranslationY((captured as OffsetHolder).offset.floatValue() - Sizes.height(scope.size))
            return Unit
        }

        // Kind 13: copies the captured layer properties into the scope
        if (kind == 13) {
            val scope = it as GraphicsLayerScope
            val properties = captured as LayerProperties
            scope.setScaleX(properties.scaleX)
            scope.setScaleY(properties.scaleY)
            scope.setAlpha(properties.alpha)
            // Translations and rotations are set to zero, and the render effect to null, on every
            // call, whatever the captured properties hold.
            scope.setTranslationX(0.0f)
            scope.setTranslationY(0.0f)
            scope.setShadowElevation(properties.shadowElevation)
            scope.setRotationX(0.0f)
            scope.setRotationY(0.0f)
            scope.setRotationZ(0.0f)
            val cameraDistance = properties.cameraDistance
            // Camera distance and compositing strategy are assigned directly, so their change-flag
            // bit is set by hand, and only when the value differs. An equal value leaves the flags
            // untouched.
            if (scope.cameraDistance != cameraDistance) {
                scope.mutatedFields = scope.mutatedFields or 0x800
                scope.cameraDistance = cameraDistance
            }
            scope.setTransformOrigin(properties.transformOrigin)
            scope.setShape(properties.shape)
            scope.setClip(properties.clip)
            scope.setRenderEffect(null)
            scope.setAmbientShadowColor(properties.ambientShadowColor)
            scope.setSpotShadowColor(properties.spotShadowColor)
            val compositingStrategy = properties.compositingStrategy
            if (scope.compositingStrategy != compositingStrategy) {
                scope.mutatedFields = scope.mutatedFields or 0x8000
                scope.compositingStrategy = compositingStrategy
            }
            return Unit
        }

        // Kind 14: records a failure and closes the connection if it was opened
        if (kind == 14) {
            val cause = it as Throwable?
            val store = captured as DataStoreImpl
            val connection = store.lazyConnection
            // A null cause means normal completion and leaves the state as it is.
            if (cause != null) {
                store.stateFlow.updateValue(FinalState(cause))
            }
            // The connection is closed only if it was already created, so a store that never
            // opened one does not create one just to close it.
            if (connection.isInitialized()) {
                (connection.value as Connection).close()
            }
            return Unit
        }

        // Kind 15: loads one work spec by id, with its tags and progress
        if (kind == 15) {
            val database = it as WorkDatabase
            val dao = database.h()
            val id = (captured as UUID).toString()
            val statement = androidx.room.k.a(
                1,
                "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id=?"
            )
            // The work id, as a UUID string, binds the query's only parameter.
            statement.n(1, id)
            val db = dao.database
            // The query, the tag and progress loads and the row read share one transaction. It is
            // marked successful only after the row is read, and the outer finally ends it either
            // way.
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            val workSpec = try {
                val cursor = CommonUtils.query(db, statement, true)
                try {
                    val tags = HashMap<String, ArrayList<String>>()
                    val progress = HashMap<String, ArrayList<WorkData>>()
                    // The first pass only collects ids from column 0, creating an empty tag list
                    // and an empty progress list for each id before the bulk loads fill them.
                    while (cursor.moveToNext()) {
                        val tagKey = cursor.getString(0)
                        if (!tags.containsKey(tagKey)) {
                            tags[tagKey] = ArrayList()
                        }
                        val progressKey = cursor.getString(0)
                        if (!progress.containsKey(progressKey)) {
                            progress[progressKey] = ArrayList()
                        }
                    }
                    // Rewinds the cursor after the first pass, before the bulk loads and
                    // moveToFirst.
                    cursor.moveToPosition(-1)
                    dao.fetchTags(tags)
                    dao.fetchProgress(progress)
                    // Only the first row is read. An empty cursor gives a null spec, and the
                    // method then returns null.
                    val spec = if (cursor.moveToFirst()) {
                        val workId = cursor.getString(0)
                        val state = WorkTypeConverters.intToState(cursor.getInt(1))
                        val output = WorkData.fromBytes(cursor.getBlob(2))
                        val runAttemptCount = cursor.getInt(3)
                        val generation = cursor.getInt(4)
                        val initialDelay = cursor.getLong(14)
                        val intervalDuration = cursor.getLong(15)
                        val flexDuration = cursor.getLong(16)
                        val backoffPolicy = WorkTypeConverters.intToBackoffPolicy(cursor.getInt(17))
                        val backoffDelayDuration = cursor.getLong(18)
                        val lastEnqueueTime = cursor.getLong(19)
                        val periodCount = cursor.getInt(20)
                        val nextScheduleTimeOverride = cursor.getLong(21)
                        val stopReason = cursor.getInt(22)
                        val networkType = WorkTypeConverters.intToNetworkType(cursor.getInt(5))
                        val networkRequest = WorkTypeConverters.bytesToNetworkRequest(cursor.getBlob(6))
                        // Stored integers become booleans by a non-zero test, so 0 is false and 1
                        // or 2 is true.
                        val requiresCharging = cursor.getInt(7) != 0
                        val requiresDeviceIdle = cursor.getInt(8) != 0
                        val requiresBatteryNotLow = cursor.getInt(9) != 0
                        val requiresStorageNotLow = cursor.getInt(10) != 0
                        val triggerContentUpdateDelay = cursor.getLong(11)
                        val triggerMaxContentDelay = cursor.getLong(12)
                        val contentUriTriggers = WorkTypeConverters.bytesToContentUriTriggers(cursor.getBlob(13))
                        val constraints = WorkConstraints(
                            networkRequest,
                            networkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers
                        )
                        // Lists are looked up by the same id as the row, so the spec gets the list
                        // created in the first pass, whether filled or empty.
                        val workTags = tags[cursor.getString(0)]
                        val workProgress = progress[cursor.getString(0)]
                        WorkSpec(
                            workId,
                            state,
                            output,
                            initialDelay,
                            intervalDuration,
                            flexDuration,
                            constraints,
                            runAttemptCount,
                            backoffPolicy,
                            backoffDelayDuration,
                            lastEnqueueTime,
                            periodCount,
                            generation,
                            nextScheduleTimeOverride,
                            stopReason,
                            workTags,
                            workProgress
                        )
                    } else {
                        null
                    }
                    db.setTransactionSuccessful()
                    spec
                } finally {
                    // The cursor and statement are closed even if reading a column throws, before
                    // the transaction is ended.
                    cursor.close()
                    statement.a()
                }
            } finally {
                db.endTransaction()
            }
            return workSpec?.toWorkInfo()
        }

        // Kind 18: forwards the current animated value
        if (kind == 18) {
            val scope = it as AnimationScope
            (captured as ProgressState).update((scope.valueState.value as Number).toFloat())
            return Unit
        }

        // Kind 19: stores the upper 32 bits of the packed size
        if (kind == 19) {
            val packed = (it as PackedSize).packed
            (captured as IntState).setIntValue((packed shr 32).toInt())
            return Unit
        }

        // Kind 20: computes the horizontal drawer offset
        if (kind == 20) {
            val density = it as Density
            val drawerState = captured as DrawerState
            val offset = (drawerState.swipeState.offsetState as FloatState).floatValue()
            val packed = SharedUtils.packInts(
                if (!offset.isNaN()) {
                    CommonUtils.roundToInt(offset)
                } else if (drawerState.isOpen()) {
                    0
                } else {
                    -density.roundToPx(DrawerMetrics.width)
                },
                0
            )
            return PackedOffset(packed)
        }

        // Kind 22: draws through the node's layer when it has one
        if (kind == 22) {
            val drawScope = it as DrawScope
            val node = captured as LayerNode
            val layer = node.graphicsLayer
            // The layer path is taken only when the node is attached, uses a layer and has one.
            // Otherwise the draw block runs directly on the scope.
            if (node.isAttached && node.usesLayer && layer != null) {
                val block = node.drawBlock
                val context = drawScope.drawContext()
                val size = context.getSize()
                // The canvas is saved before the layer is applied, and the restore and size reset
                // sit in finally. This leaves the canvas state and draw size unchanged for later
                // drawing, even when the block throws.
                context.canvas().save()
                try {
                    ((context.owner as ContextHolder).context as DrawContext).canvas().applyLayer(layer)
                    (block as Function1<Any?, Any?>).invoke(drawScope)
                } finally {
                    context.canvas().restore()
                    context.setSize(size)
                }
            } else {
                (node.drawBlock as Function1<Any?, Any?>).invoke(drawScope)
            }
            return Unit
        }

        // Kind 26: renders a map entry, naming the map itself as "(this Map)"
        if (kind == 26) {
            val entry = it as Map.Entry<*, *>
            val map = captured as kotlin.collections.AbstractMap<*, *>
            val builder = StringBuilder()
            val key = entry.key
            // Key and value each get the self-reference check, so a map holding itself as a value
            // renders "k=(this Map)" instead of recursing.
            val keyed = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            return keyed.append(if (value !== map) value.toString() else "(this Map)").toString()
        }

        // Kind 27: resolves the request again without its first field
        if (kind == 27) {
            val request = it as FontRequest
            val resolver = captured as FontResolver
            // Only the first field is dropped; weight, style, synthesis and cache key are kept.
            // The value of the resolved result is returned as it is.
            return resolver.resolve(
                FontRequest(null, request.weight, request.style, request.synthesis, request.cacheKey)
            ).value
        }

        // Kind 28: turns the clamped vector into a color in the captured color space
        if (kind == 28) {
            val vector = it as Vector4
            // Components are clamped before conversion, so a lightness of 1.3 becomes 1.0 and an a
            // of -0.7 becomes -0.5. The first vector component is used as alpha, and the color is
            // built in Oklab and then converted to the captured space.
            val lightness = vector.v2.coerceIn(0.0f, 1.0f)
            val a = vector.v3.coerceIn(-0.5f, 0.5f)
            val b = vector.v4.coerceIn(-0.5f, 0.5f)
            val alpha = vector.v1.coerceIn(0.0f, 1.0f)
            val converted = ColorValue.convert(
                Colors.color(lightness, a, b, alpha, ColorSpaces.oklab),
                captured as ColorSpace
            )
            return ColorValue(converted)
        }

        // Any other kind: passes the event to the node and its listener
        val event = it as Event
        // Every kind not matched above lands here, so an unmatched kind with a non-Event argument
        // fails with ClassCastException.
        val node = captured as EventNode
        node.handle(event)
        val listener = node.onEvent
        // The listener runs only after the node has handled the event, and only when one is set.
        if (listener != null) {
            listener.invoke(event)
        }
        return Unit
    }

    /**
     * Keeps only the descriptor, as kind 0. Flexibility, type and attributes are accepted but not
     * stored.
     */
    constructor(
        descriptor: ClassDescriptor?,
        flexibility: TypeFlexibility?,
        type: SimpleType?,
        attributes: TypeAttributes?
    ) : this(0, descriptor)

    /**
     * Builds a kind 16 instance that captures the controller; the launcher is not stored.
     */
    constructor(controller: ScreenController?, launcher: ActivityLauncher?) :
        this(16, controller)
}
