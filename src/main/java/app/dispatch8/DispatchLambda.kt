package app.dispatch8

import android.content.Context
import android.graphics.ImageDecoder

import androidx.lifecycle.g1_2
import androidx.work.impl.WorkDatabase

import annotations.AnnotationLambdas

import builtins.BuiltInsCatalog

import channels.ValueSink

import com.lansano.otpublishers.headless.UI.UIProperty.k

import contextlambdas.ContextLambda

import descriptorimpl.SimpleClassImpl

import descriptors.ClassLookup
import descriptors.ConstructorDeclaration
import descriptors.Declaration
import descriptors.DeclarationKind
import descriptors.FunctionDeclaration
import descriptors.ModalityKind
import descriptors.ResolverCache

import errors.UnmatchedBranchException

import gifdecode.AnimatedDecoder
import gifdecode.BufferedImageSource
import gifdecode.FrameDelaySource
import gifdecode.GifSignatures
import gifdecode.HeaderListener

import imagesource.ImageInput

import javaclasses.LazyJavaClass

import javaresolve.ResolverComponents
import javaresolve.TypeParameterScope

import jvmbuiltins.BuiltInsCustomizer
import jvmbuiltins.CloneableDescriptorFactory
import jvmbuiltins.CloneableScope
import jvmbuiltins.JvmBuiltInsCatalog

import jvmtypes.InternalNames

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import motion.FloatTrack

import names.SimpleName

import notfound.NotFoundClassRegistry

import okiobridge.Sources

import prefstore.PreferencesFile

import projections.ArgumentProjection
import projections.ArgumentVariance

import reflectimpl.FunctionImpl
import reflectimpl.ReflectLambdas
import reflectimpl.ReflectedType
import reflectimpl.SignatureMapper
import reflectimpl.TypeArgumentsLambda

import resolve.InlineClassChecks

import resolveutil.DescriptorClassIds

import runtimesupport.InternalResolutionError
import runtimesupport.Launchers

import scopes.LaunchScope

import storage.StorageProvider

import typelambdas.ArgumentTypeLambda

import typesystem.TypeProjection
import typesystem.UnwrappedTypeNode

import uijobs.HolderJob

import uimetrics.AnchorSource

import uimodel.SelectionValue

import uistate.ProgressHolder

import unnamed.TransactionRunnable

import workops.DatabaseFunction

import workruntime.SchedulerDispatch
import workruntime.WorkManagerCore

import app.dispatch2.TaskRunnable

import java.io.File
import java.util.UUID

/**
 * Runs one of several zero-argument actions chosen by kind, using first and second as that
 * action's inputs. Their types depend on kind, so pairing a kind with the wrong values fails with
 * ClassCastException. Any kind outside 0..16 takes the image-decoding branch.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A null supertype list counts as empty. Each supertype is refined with the same
                // refiner, and the result is a new list.
                val supertypes = ((first as CapturedType).supertypesLazy.value as List<*>?) ?: emptyList<Any?>()
                val refiner = second as TypeRefiner
                return supertypes.map { (it as UnwrappedTypeNode).refine(refiner) }
            }

            1 -> {
                val workManager = first as WorkManagerCore
                val database = workManager.workDatabase
                val id = second as UUID
                // Scheduling runs only after runInTransaction has returned, so the schedulers read
                // rows that are already committed.
                database.runInTransaction(TaskRunnable(23, workManager, id))
                SchedulerDispatch.schedule(workManager.configuration, database, workManager.schedulers)
                return Unit
            }

            2 -> {
                val name = first as String
                val workManager = second as WorkManagerCore
                val database = workManager.workDatabase
                database.runInTransaction(TransactionRunnable(database, name, workManager, 16))
                SchedulerDispatch.schedule(workManager.configuration, database, workManager.schedulers)
                return Unit
            }

            3 -> return (first as DatabaseFunction).invoke(second as WorkDatabase)

            4 -> {
                val function = first as FunctionImpl
                val container = function.container
                val name = second as String
                val signature = function.signature
                val members: Collection<*>
                val matched = ArrayList<Any?>()
                // "<init>" is the JVM name for constructors. Constructors are matched against the
                // constructor descriptors, never looked up by that name.
                if (name == "<init>") {
                    members = container.constructorDescriptors().toList()
                    for (member in members) {
                        val descriptor = member as ConstructorDeclaration
                        val jvmSignature: String
                        if (descriptor.isPrimary()) {
                            val containingDeclaration = descriptor.containingDeclaration()
                            if (InlineClassChecks.isInlineClass(containingDeclaration)) {
                                // Inline class constructors are compiled to "constructor-impl" returning the class type.
                                val constructorSignature = SignatureMapper.mapSignature(descriptor).asString()
                                // Anything other than "constructor-impl...)V" here is rejected
                                // with IllegalArgumentException.
                                if (!constructorSignature.startsWith("constructor-impl") || !constructorSignature.endsWith(")V")) {
                                    throw IllegalArgumentException("Invalid signature of $descriptor: $constructorSignature")
                                }
                                // Only the final "V" is removed. The class's descriptor string
                                // then takes its place as the return type, so
                                // "constructor-impl(I)V" is compared with "constructor-impl(I)"
                                // plus that descriptor.
                                val withoutReturn = constructorSignature.removeSuffix("V")
                                // Throws NullPointerException if the containing declaration has no
                                // class id.
                                val classId = DescriptorClassIds.classIdOf(descriptor.containingDeclaration())!!
                                jvmSignature = withoutReturn + InternalNames.descriptorOf(classId.asFqName())
                            } else {
                                jvmSignature = SignatureMapper.mapSignature(descriptor).asString()
                            }
                        } else {
                            jvmSignature = SignatureMapper.mapSignature(descriptor).asString()
                        }
                        // This is an exact string match against the function's recorded JVM
                        // signature.
                        if (jvmSignature == signature) {
                            matched.add(member)
                        }
                    }
                } else {
                    members = container.functions(SimpleName.identifier(name))
                    for (member in members) {
                        if (SignatureMapper.mapSignature(member as FunctionDeclaration).asString() == signature) {
                            matched.add(member)
                        }
                    }
                }
                // Exactly one match is required. Zero or several matches both throw, and the
                // message lists every candidate, or says "no members found" when there were none.
                if (matched.size != 1) {
                    val joined = members.joinToString(
                        "\n",
                        transform = ReflectLambdas.RENDER as (Any?) -> CharSequence
                    )
                    throw InternalResolutionError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (joined.isEmpty()) " no members found" else "\n$joined")
                    )
                }
                return matched.single() as FunctionDeclaration
            }

            5 -> {
                val reflectedType = first as ReflectedType
                val arguments = reflectedType.type.arguments()
                // Returns early, so the shared lazy is never created for a type without arguments.
                if (arguments.isEmpty()) return emptyList<Any?>()

                // This is computed once and shared by every argument. In PUBLICATION mode, racing
                // threads may each compute it, but only the first result is kept.
                val parameterizedTypeArguments =
                    lazy(LazyThreadSafetyMode.PUBLICATION, TypeArgumentsLambda(reflectedType, 0))
                // When this is null, argument types get no Java-type supplier.
                val computeJavaType = second as Function0<*>?
                return arguments.mapIndexed { index, argument ->
                    val projection = argument as TypeProjection
                    if (projection.isStarProjection()) {
                        ArgumentProjection.STAR
                    } else {
                        val argumentType = ReflectedType(
                            projection.type(),
                            if (computeJavaType == null) null
                            else ArgumentTypeLambda(reflectedType, index, parameterizedTypeArguments)
                        )
                        // Ordinals 0, 1 and 2 map to invariant, in and out. Any further projection
                        // kind throws.
                        when (projection.projectionKind().ordinal) {
                            0 -> ArgumentProjection(ArgumentVariance.INVARIANT, argumentType)
                            1 -> ArgumentProjection(ArgumentVariance.IN, argumentType)
                            2 -> ArgumentProjection(ArgumentVariance.OUT, argumentType)
                            else -> throw UnmatchedBranchException(0)
                        }
                    }
                }
            }

            6 -> {
                val holder = first as ProgressHolder
                val value = second as SelectionValue
                holder.selection.setValue(value)
                return Unit
            }

            7 -> {
                val anchor = (second as AnchorSource).anchor()
                // Progress runs from 0 when position equals anchor to 1 when position reaches 0.
                // For example, anchor 200 and position 50 give (50-200)/(-200) = 0.75. An anchor
                // of 0 divides by zero: infinities clamp to 0 or 1, and position 0 gives NaN,
                // which coerceIn returns unchanged.
                return (((first as ProgressHolder).position.value() - anchor) / (0.0f - anchor)).coerceIn(0.0f, 1.0f)
            }

            8 -> {
                val holder = first as ProgressHolder
                // Returns true regardless of how the launched job ends.
                Launchers.launch(second as LaunchScope, null, null, HolderJob(holder, null, 8), 3)
                return true
            }

            9 -> {
                val annotationClass = first as Class<*>
                val values = second as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                // An empty map still appends "()". A class without a canonical name appends "null"
                // after '@'.
                values.entries.joinTo(
                    builder, ", ", "(", ")",
                    transform = AnnotationLambdas.ENTRY_TO_STRING as (Map.Entry<Any?, Any?>) -> CharSequence
                )
                return builder.toString()
            }

            10 -> {
                val context = first as Context
                val name = (second as PreferencesFile).name
                // A name of "settings" resolves to files/datastore/settings.preferences_pb. The
                // application context keeps the path the same whichever context was passed in.
                val fileName = name + ".preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/" + fileName)
            }

            11 -> {
                val animation = first as k
                val track = animation.l_2 as FloatTrack
                val target = animation.e().c(second)
                // A NaN target leaves the track and h untouched, while g receives the value either
                // way.
                if (!target.isNaN()) {
                    track.set(target, 0.0f)
                    animation.h(null)
                }
                animation.g(second)
                return Unit
            }

            12 -> {
                (first as ValueSink).accept(second)
                return Unit
            }

            13 -> {
                val factory = first as CloneableDescriptorFactory
                val computeContainingDeclaration = factory.computeContainingDeclaration
                val module = factory.module
                val containingDeclaration = computeContainingDeclaration.invoke(module) as Declaration
                val supertypes = listOf(module.builtIns.anyType())
                val storageManager = second as StorageProvider
                // Built as an abstract interface whose only supertype is Any.
                val cloneable = SimpleClassImpl(
                    containingDeclaration,
                    CloneableDescriptorFactory.CLONEABLE_NAME,
                    ModalityKind.ABSTRACT,
                    DeclarationKind.INTERFACE,
                    supertypes,
                    storageManager
                )
                // Initialized after construction because its scope needs the finished class
                // instance.
                cloneable.initialize(CloneableScope(storageManager, cloneable), emptySet<Any?>(), null)
                return cloneable
            }

            14 -> {
                val builtIns: BuiltInsCatalog = first as JvmBuiltInsCatalog
                val builtInsModule = builtIns.builtInsModule()
                val storageManager = second as StorageProvider
                return BuiltInsCustomizer(builtInsModule, storageManager, ComputeLambda(26, builtIns))
            }

            15 -> {
                val customizer = first as BuiltInsCustomizer
                val module = customizer.settings().module
                val classId = CloneableDescriptorFactory.CLONEABLE_CLASS_ID
                val storageManager = second as StorageProvider
                val ownerModule = customizer.settings().module
                return ClassLookup.findClass(module, classId, NotFoundClassRegistry(storageManager, ownerModule))
                    .defaultType()
            }

            16 -> {
                val javaClass = first as LazyJavaClass
                val resolverCache = second as ResolverCache
                val context = javaClass.context
                val components = context.e as ResolverComponents
                // Every component is passed through unchanged. The arguments are positional, so
                // reordering two of the same type would swap them without error.
                val copiedComponents = ResolverComponents(
                    components.storageManager,
                    components.javaClassFinder,
                    components.kotlinClassFinder,
                    components.deserializedDescriptorResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.javaPropertyInitializerEvaluator,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.annotationTypeQualifierResolver,
                    components.signatureEnhancement,
                    components.javaClassesTracker,
                    components.settings,
                    components.kotlinTypeChecker,
                    components.javaTypeEnhancementState,
                    components.javaModuleResolver
                )
                val resolverContext = g1_2(copiedComponents, context.k_2 as TypeParameterScope, context.n as Lazy<*>)
                val containingDeclaration = javaClass.containingDeclaration()
                // The copy differs from the source class in its fresh context and in the given
                // resolverCache.
                return LazyJavaClass(resolverContext, containingDeclaration, javaClass.jClass, resolverCache)
            }

            else -> {
                // Whatever decoder this ref holds when decoding ends is closed in the finally
                // block.
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                val decoder = first as AnimatedDecoder
                var input: ImageInput = decoder.input
                val source = input.source()
                // GIF data is rewrapped so that its frame delays are rewritten before decoding.
                if (source.rangeEquals(0L, GifSignatures.primarySignature) ||
                    source.rangeEquals(0L, GifSignatures.secondarySignature)
                ) {
                    // The input's source is fetched again and wrapped, and the rewrapped input
                    // replaces the original for decoding and closing.
                    val rewritten = Sources.buffer(FrameDelaySource(input.source()))
                    val context = decoder.options.context
                    input = BufferedImageSource(rewritten, ContextLambda(context, 2), null)
                }
                try {
                    val decoderSource = AnimatedDecoder.toDecoderSource(decoder, input)
                    val sampled = second as kotlin.jvm.internal.v_2
                    return ImageDecoder.decodeDrawable(decoderSource, HeaderListener(decoderRef, decoder, sampled))
                } finally {
                    // Runs on success and on failure. A ref left null is skipped, and the input is
                    // always closed afterwards.
                    decoderRef.element?.close()
                    input.close()
                }
            }
        }
    }
}
