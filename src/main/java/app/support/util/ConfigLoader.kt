package app.support.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.widget.TextView
import androidx.compose.ui.platform.LocalView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import buttons.BaseButtonRestart
import buttons.BorderedButtonRestart
import buttons.ButtonContentLambda
import buttons.ButtonSize
import buttons.ButtonSizes
import buttons.ContentLambda
import buttons.FilledButtonRestart
import buttons.OutlinedButtonRestart
import buttons.OutlinedContentLambda
import buttons.PrimaryButtonRestart
import buttons.SecondaryButtonRestart
import buttons.SizeModifierLambda
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.widgets.MelneNexItemCustomMapping
import com.ixsafen.blazesdk.style.widgets.MelneNexItemStyleOverrides
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel
import deeplink.DeepLinkState
import designsystem.ColorLocals
import designsystem.Colors
import designsystem.Dimens
import designsystem.DimensLocals
import designsystem.TextStyleLocals
import designsystem.TextStyles
import drawer.DrawerLambda
import effects.TrackingEffectLambda
import eventhandling.WebEventLambda
import listscreen.FunctionReference
import listscreen.ListContentLambda
import listscreen.ListScreenLambda
import listscreen.ListScreenRestart
import listui.ListActionLambda
import listui.ListItemLambda
import listui.ListUiState
import locals.HandlerLocals
import locals.NavigationLocals
import navigation.FeatureNavigator
import app.navigation9.Navigator
import org.json.JSONObject
import placeholdermodel.PlaceholderSpec
import placeholders.ConstrainLambda
import placeholders.ConstrainedPlaceholderRestart
import placeholders.PlaceholderBoxRestart
import retry.RetryContentLambda
import retry.RetryViewRestart
import screenlambdas.BackHandlerLambda
import screenlambdas.PagedListRestart
import systemui.SystemUiController
import app.widgets.UiText
import textstyles.TextStyleAdapter
import theme.Dimensions
import theme.ThemeLocals
import theme.Typography
import tokens.TokenResolver
import topbar.TopBarLambda
import tracking.ScreenTracker
import tracking.TrackerLocals
import unnamed.ScreenRestartLambda
import ui.l4_2
import ui.m4_2
import ui.q2_2
import ui.x2_2
import webstate.WebViewStateHolder
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * The instance side has only abstract declarations, so subclasses supply the integers, flags and
 * wrapped filter or transformation objects these signatures describe. No companion helper takes a
 * ConfigLoader, so none of them reach these members, and the companion can be used without any
 * subclass instance.
 */
abstract class ConfigLoader {

    abstract fun getMarginEnd(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getSwipeDirection(): Int

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun getDefaultHeight(): Int

    abstract fun getPaddingStart(): Int

    abstract fun getMinLines(): Int

    abstract fun getViewOffset(view: View): Int

    abstract fun getParentOffset(parent: CoordinatorLayout): Int

    abstract fun getLineCount(): Int

    abstract fun isAnimating(): Boolean

    abstract fun checkVelocity(velocity: Float): Boolean

    abstract fun hasBehavior(child: View): Boolean

    abstract fun onFling(velocityX: Float, velocityY: Float): Boolean

    abstract fun setInteractive(interactive: Boolean)

    abstract fun setAnimatingState(animating: Boolean)

    abstract fun canScrollChild(view: View, direction: Float): Boolean

    abstract fun setMarginStart(params: ViewGroup.MarginLayoutParams, marginStart: Int)

    abstract fun setMargins(layoutParams: ViewGroup.MarginLayoutParams, left: Int, right: Int)

    abstract fun wrapTransformationMethod(method: TransformationMethod): TransformationMethod

    abstract fun getMarginStart(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getFractionForPosition(position: Int): Float

    companion object {
        /**
         * This is a compile-time constant, so Kotlin and Java callers get the number inlined when
         * they are compiled, and a change only reaches those callers after they are rebuilt.
         */
        const val VERSION_CODE: Int = 66305

        @JvmField
        var reflectionAvailable = true

        @JvmStatic
        fun verifyArgumentCount(callable: v20.g_2<*>, args: Array<Any?>) {
            if (s9.f_2.B(callable) != args.size) {
                throw IllegalArgumentException(
                    "Callable expects " + s9.f_2.B(callable) + " arguments, but " + args.size + " were provided."
                )
            }
        }

        @JvmStatic
        fun mapJavaType(type: Class<*>): e40.f_2 {
            var arrayDimension = 0
            var currentType = type
            while (currentType.isArray) {
                arrayDimension++
                currentType = currentType.componentType
            }
            // Primitive leaves split in two: void gets its own mapping through x20.l.d, and every
            // other primitive is looked up by its Java name through h40.c_2.b.
            if (currentType.isPrimitive) {
                if (currentType == Void.TYPE) {
                    return e40.f_2(z30.b_2.j(x20.l.d.g()), arrayDimension)
                }
                val primitiveType = h40.c_2.b(currentType.name).d()
                // For primitive arrays, the lazily held n value is used and one dimension is
                // consumed by it, so int[][] yields n's id with dimension 1, while plain int
                // yields k_2's id with dimension 0.
                if (arrayDimension > 0) {
                    return e40.f_2(z30.b_2.j((primitiveType.n as Lazy<*>).value as z30.c_2), --arrayDimension)
                }
                return e40.f_2(z30.b_2.j((primitiveType.k_2 as Lazy<*>).value as z30.c_2), arrayDimension)
            }
            // For reference types, the class id from g30.c_2.a is replaced by the entry z20.d_2.h
            // holds for fqName.i(), when there is one. With no entry the id is kept as is, and in
            // both cases the full array count is kept.
            val classId = g30.c_2.a(currentType)
            val fqName = classId.b()
            val mappedClassId = z20.d_2.h.get(fqName.i()) as z30.b_2?
            val javaType = mappedClassId ?: classId
            return e40.f_2(javaType, arrayDimension)
        }

        @JvmStatic
        fun createCoroutineUnintercepted(receiver: Any?, completion: b20.e_2<Any?>, block: functions.ComposableInvoker2): b20.e_2<*> {
            if (block is d20.a_2) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            if (context == b20.k.d) {
                return c20.b_2(completion, receiver, block)
            }
            return c20.c_2(completion, context, block, receiver)
        }

        @JvmStatic
        fun countAvailableItems(cue: n6.r_2): o6.h_2 {
            val currentTimeMs = SystemClock.elapsedRealtime()
            val size = cue.length()
            var count = 0
            for (i in 0 until size) {
                if (cue.a(i, currentTimeMs)) {
                    count++
                }
            }
            return o6.h_2(1, 0, size, count)
        }

        @JvmStatic
        fun safeEquals(first: Any?, second: Any?): Boolean {
            return first === second || first != null && first.equals(second)
        }

        @JvmStatic
        fun intercepted(continuation: b20.e_2<Any?>): b20.e_2<Any?> {
            // Only d20.c_2 continuations are asked for intercepted(). Any other continuation, or a
            // null answer, returns the argument unchanged, so the caller always gets a non-null
            // continuation back.
            val continuationImpl = continuation as? d20.c_2
            if (continuationImpl != null) {
                val interceptedContinuation = continuationImpl.intercepted()
                if (interceptedContinuation != null) {
                    return interceptedContinuation
                }
            }
            return continuation
        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            var argIndex = 0
            for (index in values.indices) {
                var value = values[index]
                if (value == null) {
                    value = "null"
                } else {
                    try {
                        value = value.toString()
                    } catch (e: Exception) {
                        val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        value = "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
                values[index] = value
            }
            // Sixteen characters per argument plus the template length only sizes the buffer at
            // the start, and longer output simply grows it.
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            // Arguments are substituted in order, and the loop stops early when the template has
            // no further %s. Template "x %s" with arguments 1 and 2 yields "x 1", and the leftover
            // then adds " [2]". Template "a %s b %s" with one argument keeps the second %s
            // literally, giving "a 1 b %s".
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                // The search moves past both placeholder characters, so the next indexOf starts
                // after them and "%s%s" takes two arguments back to back.
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Arguments without a placeholder are appended in square brackets
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun emitEventCues(subtitle: p7.d_2, index: Int, output: s5.d_2) {
            val startTimeUs = subtitle.g(index)
            val cues = subtitle.k(startTimeUs)
            if (!cues.isEmpty()) {
                // A non-empty list at the final index has no following time to end it, so it
                // raises IllegalStateException instead of being emitted. An empty list at that
                // index passes quietly.
                if (index == subtitle.l() - 1) {
                    throw IllegalStateException()
                }
                val durationUs = subtitle.g(index + 1) - subtitle.g(index)
                // Zero or negative spans are dropped without output, for example when two
                // neighbouring events share a time.
                if (durationUs > 0L) {
                    output.accept(p7.a_2(startTimeUs, durationUs, cues))
                }
            }
        }

        @JvmStatic
        fun visitAnnotation(visitor: s30.n_2, annotation: Annotation) {
            val annotationType = s9.f_2.E(s9.f_2.A(annotation))
            val argumentVisitor = visitor.a(g30.c_2.a(annotationType), f30.b_2(annotation))
            if (argumentVisitor != null) {
                visitAnnotationArguments(argumentVisitor, annotation, annotationType)
            }
        }

        @JvmStatic
        fun visitAnnotationArguments(visitor: s30.l, annotation: Annotation, annotationType: Class<*>) {
            val declaredMethods = annotationType.declaredMethods
            for (method in declaredMethods) {
                val value: Any
                try {
                    // A member whose invoke raises IllegalAccessException is skipped, and the loop
                    // moves on to the next declared method. Other exceptions from invoke propagate
                    // to the caller.
                    value = method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = z30.e_2.e(method.name)
                var valueType: Class<*> = value.javaClass
                // Class values go through mapJavaType, so array and primitive classes keep their
                // dimension count. A value whose class is in the f30.d_2.a set goes to visitor.p
                // unchanged.
                if (valueType == Class::class.java) {
                    visitor.t(name, mapJavaType(value as Class<*>))
                } else if (f30.d_2.a.contains(valueType)) {
                    visitor.p(name, value)
                } else {
                    if (Enum::class.java.isAssignableFrom(valueType)) {
                        // An enum constant with its own body has an anonymous subclass for which
                        // isEnum is false. In that case the enclosing class gives the real enum
                        // class id, and the constant's name is passed as the value.
                        if (!valueType.isEnum) {
                            valueType = valueType.enclosingClass
                        }
                        visitor.o(name, g30.c_2.a(valueType), z30.e_2.e((value as Enum<*>).name))
                    } else if (Annotation::class.java.isAssignableFrom(valueType)) {
                        // At runtime an annotation value is a proxy that implements its annotation
                        // interface, so the proxy's own class is not used. Its interfaces array
                        // goes through SetUtils.N, and that result serves both for the class id
                        // and for the recursive walk.
                        val interfaces = valueType.interfaces
                        val annotationClass = collections.SetUtils.N(interfaces) as Class<*>
                        val nestedVisitor = visitor.r(g30.c_2.a(annotationClass), name)
                        if (nestedVisitor != null) {
                            visitAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
                        }
                    } else {
                        if (!valueType.isArray) {
                            // Any other non-array value type ends the whole walk with
                            // UnsupportedOperationException naming the type and the value, so a
                            // new kind of member value needs its own branch above.
                            throw UnsupportedOperationException("Unsupported annotation argument value ($valueType): $value")
                        }
                        val arrayVisitor = visitor.q(name)
                        if (arrayVisitor != null) {
                            val componentType = valueType.componentType
                            // Array elements follow the component type. Enum constants go by name
                            // under one shared class id, classes go through mapJavaType, and
                            // annotations get a fresh e0 visitor each, skipped when it is null.
                            // Anything else goes raw to U. arrayVisitor.n always follows the last
                            // element, even for an empty array.
                            if (componentType.isEnum) {
                                val enumClassId = g30.c_2.a(componentType)
                                for (element in value as Array<*>) {
                                    arrayVisitor.o0(enumClassId, z30.e_2.e((element as Enum<*>).name))
                                }
                            } else if (componentType == Class::class.java) {
                                for (element in value as Array<*>) {
                                    arrayVisitor.A0(mapJavaType(element as Class<*>))
                                }
                            } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                                for (element in value as Array<*>) {
                                    val nestedVisitor = arrayVisitor.e0(g30.c_2.a(componentType))
                                    if (nestedVisitor != null) {
                                        visitAnnotationArguments(nestedVisitor, element as Annotation, componentType)
                                    }
                                }
                            } else {
                                for (element in value as Array<*>) {
                                    arrayVisitor.U(element)
                                }
                            }
                            arrayVisitor.n()
                        }
                    }
                }
            }
            visitor.n()
        }

        @JvmStatic
        fun rememberSystemBarsController(composer: Composer): SystemUiController {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.Q(-618689655)
            composerImpl.Q(616079561)
            val parent: ViewParent? = (composerImpl.k(LocalView) as View).parent
            val windowProvider = parent as? i3.l
            var window: Window? = if (windowProvider != null) (windowProvider as i3.j_2).x else null
            if (window == null) {
                // Walk up the context wrappers until an Activity provides the window
                var context = (composerImpl.k(LocalView) as View).context
                var activityWindow: Window? = null
                // For example, a ContextWrapper around an Activity unwraps once and takes the
                // Activity's window. A chain that ends in a context that is neither an Activity
                // nor a ContextWrapper exits with null, so the controller can be built with a null
                // window.
                while (true) {
                    if (context is Activity) {
                        activityWindow = context.window
                    } else if (context is ContextWrapper) {
                        context = context.baseContext
                        continue
                    }
                    window = activityWindow
                    break
                }
            }
            composerImpl.p(false)
            val view = composerImpl.k(LocalView) as View
            composerImpl.Q(-1955801353)
            // This uses or rather than ||, so both composerImpl.f calls always run. A new
            // SystemUiController is built and passed to composerImpl.a0 when either call returns
            // true or when composerImpl.G returns ComposerCompanion.Empty. Otherwise the object
            // from G is reused.
            val invalid = composerImpl.f(view) or composerImpl.f(window)
            var controller = composerImpl.G()
            if (invalid || controller == runtime.ComposerCompanion.Empty) {
                controller = SystemUiController(view, window)
                composerImpl.a0(controller)
            }
            val result = controller as SystemUiController
            composerImpl.p(false)
            composerImpl.p(false)
            return result
        }

        @JvmStatic
        fun rememberCustomStateHolder(composer: Composer): j1.g_2 {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.Q(-796080049)
            val custom = rh.b_2.l0(arrayOf<Any>(), j1.g_2.d, j1.h_2.e, composerImpl, 3072, 4) as j1.g_2
            custom.c = composerImpl.k(j1.l.a) as j1.j_2
            composerImpl.p(false)
            return custom
        }

        @JvmStatic
        fun isNonNullableSubtype(type: q40.v_2): Boolean {
            val classifier = type.q().a()
            if (classifier == null ||
                (!c40.f_2.b(classifier) || !c40.f_2.e(classifier) || g40.e_2.g(classifier as a30.e_2) == x20.m_2.g) &&
                !c40.f_2.g(type)
            ) {
                // Recursion follows k9.r_2.I from one a30.s0 to the next and stops at the first
                // type that passes directly, or at a classifier that is neither passing nor an
                // a30.s0, which gives false.
                val typeParameter = type.q().a() as? a30.s0
                if (typeParameter == null || !isNonNullableSubtype(k9.r_2.I(typeParameter))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun constrainedPlaceholder(
            scope: k3.h_2,
            reference: ConstrainedLayoutReference,
            anchor: ConstrainedLayoutReference,
            spec: PlaceholderSpec,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(-1430783471)
            // Spacing comes from the dimensions composition local on every call, so a theme change
            // alters the constraint once the key check above reports it.
            val spacing = (composerImpl.k(ThemeLocals.LocalDimensions) as Dimensions).spacing
            composerImpl.Q(983754880)
            val invalid = composerImpl.f(anchor) or composerImpl.c(spacing)
            var constrainBlock = composerImpl.G()
            if (invalid || constrainBlock == runtime.ComposerCompanion.Empty) {
                constrainBlock = ConstrainLambda(anchor, spacing, 0)
                composerImpl.a0(constrainBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val block = constrainBlock as (Any?) -> Unit
            composerImpl.p(false)
            val modifier = ui.EmptyModifier.INSTANCE
            // placeholderBox is given the literal 8 as its mask, not a value derived from this
            // call's changed.
            placeholderBox(spec, k3.h_2.b(modifier, reference, block), composerImpl, 8)
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = ConstrainedPlaceholderRestart(scope, reference, anchor, spec, modifier, changed, 0)
            }
        }

        @JvmStatic
        fun placeholderBox(spec: PlaceholderSpec, modifier: Modifier, composer: Composer, changed: Int) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(1973571666)
            e0.o_2.a(
                androidx.compose.foundation.a_2.b(
                    modifier,
                    TokenResolver.resolveColor((composerImpl.k(ColorLocals.LocalColors) as Colors).primary, spec.color, composerImpl),
                    TokenResolver.resolveShape(spec.shape, composerImpl)
                ),
                composerImpl,
                0
            )
            // When composerImpl.r returns an object, its d field gets a PlaceholderBoxRestart
            // holding spec, modifier and changed. The other composables here end the same way with
            // their own restart classes.
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = PlaceholderBoxRestart(spec, modifier, changed, 0)
            }
        }

        @JvmStatic
        fun listScreen(model: ListViewModel?, composer: Composer, changed: Int) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(-1518068027)
            val viewModel: ListViewModel?
            if (((changed or 2) and 0xb) == 2 && composerImpl.x()) {
                composerImpl.K()
                viewModel = model
            } else {
                composerImpl.M()
                // The caller's model is kept only when bit 0 is set and composerImpl.w() is false.
                // Every other case ignores the model argument and looks the ViewModel up from the
                // owner.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                    viewModel = model
                } else {
                    composerImpl.Q(-2029292185)
                    val owner = l5.b_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = ph.o_2.u(owner, composerImpl)
                    composerImpl.R(1729797275)
                    // Creation extras come from the owner when it is an androidx.lifecycle.k, and
                    // from the k5.a_2.b default otherwise.
                    val extras = if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else k5.a_2.b
                    val resolved = ph.j_2.Y(ListViewModel::class, owner, null, scope, extras, composerImpl)
                    composerImpl.p(false)
                    composerImpl.p(false)
                    viewModel = resolved as ListViewModel
                }
                composerImpl.q()
                val listState = f0.b0_2.a(composerImpl)
                val navigator = composerImpl.k(NavigationLocals.LocalNavigator) as Navigator
                // On the keep-model path, model must be non-null, or viewModel!! throws
                // NullPointerException here. The events flow is collected with a lambda that
                // captures the navigator, the list state and the model.
                ph.g_2.b(viewModel!!.events, null, ListScreenLambda(navigator, listState, viewModel), composerImpl, 8, 2)
                // listContent reads the value of the state that ComposerUtils.w builds over
                // uiState(), so each run draws whatever that state holds at the time. Actions
                // reach setAction through the FunctionReference.
                listContent(
                    app.dispatch.ComposerUtils.w(viewModel.uiState(), composerImpl, 8).value as ListUiState,
                    FunctionReference(
                        1, viewModel, ListViewModel::class.java, "setAction",
                        "setAction(Lcom/telvidor/main/base/ui/viewmodel/Action;)Lkotlinx/coroutines/Job;", 8, 15
                    ),
                    listState,
                    composerImpl,
                    8
                )
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                // The restart stores viewModel as resolved above, not the model argument, together
                // with changed.
                restartScope.d = ListScreenRestart(changed, 14, viewModel)
            }
        }

        @JvmStatic
        fun errorRetryView(
            modifier: Modifier?,
            showMessage: Boolean,
            showRetry: Boolean,
            contentColor: Long,
            backgroundColor: Long,
            onRetry: () -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Fills defaults from the theme and then emits a layout node with the e0.o_2.e policy.
            // Inside it, j2.z0_2.a lays out RetryContentLambda, driven by a measurer, a scope, a
            // constraint set and two states that are all remembered here.
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(418133343)
            // The defaults bits tested are 1 for modifier, 8 for content color and 0x10 for
            // background color. Bits 2 and 4 are never tested, so showMessage and showRetry have
            // no defaults.
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else {
                // Each parameter has a three-bit slot starting at bit 1. The slot holds 4 when
                // composerImpl.f, g, e or h returns true for the argument, 2 when it returns
                // false, and 6 for a defaulted modifier. Slots the caller already filled are left
                // alone, except the two color slots, which are always or-ed in.
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(showMessage)) 32 else 16)
            }
            var dirtyAll = (if ((changed and 0x380) == 0) dirty or (if (composerImpl.g(showRetry)) 256 else 128) else dirty) or
                (if ((defaults and 8) == 0 && composerImpl.e(contentColor)) 2048 else 1024) or
                (if ((defaults and 0x10) == 0 && composerImpl.e(backgroundColor)) 16384 else 8192)
            if ((0x70000 and changed) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.h(onRetry)) 131072 else 65536)
            }
            var currentContentColor = contentColor
            var currentBackgroundColor = backgroundColor
            // The mask keeps bit 0 and the low and high bit of six slots, and 74898 is 0x12492,
            // with bit 1, 4, 7, 10, 13 and 16 set. A content color slot of 2048 therefore leaves
            // bit 10 clear and forces the body to run.
            if ((0x5b6db and dirtyAll) == 74898 && composerImpl.x()) {
                composerImpl.K()
            } else {
                composerImpl.M()
                // On this path the given colors are kept, but the slots of defaulted colors are
                // cleared (0x1c00 for content, 0xe000 for background), so those slots read 0 in
                // the dirtyAll that RetryContentLambda receives.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                    if ((defaults and 8) != 0) {
                        dirtyAll = dirtyAll and 0x1c00.inv()
                    }
                    dirtyAll = if ((defaults and 0x10) != 0) dirtyAll and 0xe000.inv() else dirtyAll
                } else {
                    // Defaults come from LocalColors, with onPrimary for content and primary for
                    // background, and an absent modifier becomes the empty modifier.
                    currentModifier = if (modifierDefault != 0) ui.EmptyModifier.INSTANCE else currentModifier
                    if ((defaults and 8) != 0) {
                        currentContentColor = (composerImpl.k(ColorLocals.LocalColors) as Colors).onPrimary
                        dirtyAll = dirtyAll and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        currentBackgroundColor = (composerImpl.k(ColorLocals.LocalColors) as Colors).primary
                        dirtyAll = dirtyAll and 0xe000.inv()
                    }
                }
                composerImpl.q()
                val boxPolicy = e0.o_2.e(ui.Alignments.d, false)
                val compoundKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = ui.ComposedModifiers.materialize(composerImpl, currentModifier)
                val factory = node.ComposeUiNodeSetters.nodeConstructor
                composerImpl.U()
                // composerImpl.O chooses between l(factory) and d0(). The updateNode calls that
                // follow write the measure policy, the composition locals and the modifier in that
                // order.
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composerImpl, boxPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composerImpl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setCompoundKey = node.ComposeUiNodeSetters.setCompositeKeyHash
                // The composite key is written through sx.c_2.p only when O is true or when
                // composerImpl.G returns a different value from it.
                if (composerImpl.O || composerImpl.G() != compoundKey) {
                    sx.c_2.p(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                app.dispatch.ComposerUtils.updateNode(composerImpl, materialized, node.ComposeUiNodeSetters.setModifier)
                val layoutModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, Color.f, t1.s_2.a)
                og.h_2.p(-1003410150, 212064437, composerImpl, false)
                val density = composerImpl.k(m2.d1_2.f) as e3.b_2
                val empty = runtime.ComposerCompanion.Empty
                // The measurer, the layout scope and the constraint set are each built from og.h_2
                // only when composerImpl.G returns Empty. Otherwise the stored object is reused.
                val rememberedMeasurer = composerImpl.G()
                val measurer = (if (rememberedMeasurer == empty) og.h_2.m(density, composerImpl) else rememberedMeasurer) as constraint.LayoutScope
                val rememberedScope = composerImpl.G()
                val layoutScope = (if (rememberedScope == empty) og.h_2.k(composerImpl) else rememberedScope) as k3.h_2
                var remeasure = composerImpl.G()
                if (remeasure == empty) {
                    // remeasure starts as false and invalidation starts as Unit, each with its own
                    // a1.x0_2 policy. The same state objects go to the measure policy, the helper
                    // callback and RetryContentLambda, so a write through one is seen by the
                    // others.
                    remeasure = app.dispatch.ComposerUtils.mutableStateOf(false, a1.x0_2.q)
                    composerImpl.a0(remeasure)
                }
                val remeasureState = remeasure as MutableState
                val rememberedConstraintSet = composerImpl.G()
                val constraintSet = (if (rememberedConstraintSet == empty) og.h_2.l(layoutScope, composerImpl) else rememberedConstraintSet) as app.constraint.LayoutOwner
                var invalidation = composerImpl.G()
                if (invalidation == empty) {
                    invalidation = app.dispatch.ComposerUtils.mutableStateOf(Unit, a1.x0_2.k)
                    composerImpl.a0(invalidation)
                }
                val invalidationState = invalidation as MutableState
                // The policy is rebuilt when composerImpl.h(measurer) or composerImpl.d(257) is
                // true. The helpers callback is built only when G returns Empty, and the semantics
                // lambda only when h(measurer) is true or nothing is stored.
                val policyInvalid = composerImpl.h(measurer) or composerImpl.d(257)
                var policy = composerImpl.G()
                if (policyInvalid || policy == empty) {
                    policy = ms.p_2(invalidationState, measurer, constraintSet, remeasureState, 8)
                    composerImpl.a0(policy)
                }
                val measurePolicy = policy as j2.i0_2
                var helpersChanged = composerImpl.G()
                if (helpersChanged == empty) {
                    helpersChanged = ms.q_2(remeasureState, constraintSet, 8)
                    composerImpl.a0(helpersChanged)
                }
                @Suppress("UNCHECKED_CAST")
                val onHelpersChanged = helpersChanged as () -> Unit
                val measurerChanged = composerImpl.h(measurer)
                var semantics = composerImpl.G()
                if (measurerChanged || semantics == empty) {
                    semantics = ms.r_2(measurer, 8)
                    composerImpl.a0(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                j2.z0_2.a(
                    r2.k.a(layoutModifier, false, semantics as (Any?) -> Unit),
                    i1.d_2.c(
                        1200550679,
                        RetryContentLambda(
                            invalidationState, layoutScope, onHelpersChanged, showMessage, currentContentColor,
                            currentBackgroundColor, dirtyAll, showRetry, onRetry
                        ),
                        composerImpl
                    ),
                    measurePolicy,
                    composerImpl,
                    48
                )
                composerImpl.p(false)
                composerImpl.p(true)
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                // The restart stores currentModifier and the resolved colors with the original
                // changed and defaults, so the defaults bits still mark those values as defaulted
                // on the next run.
                restartScope.d = RetryViewRestart(
                    currentModifier, showMessage, showRetry, currentContentColor, currentBackgroundColor, onRetry, changed, defaults
                )
            }
        }

        @JvmStatic
        fun setClipChildrenSafely(group: ViewGroup, clip: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                t8.c0_2.b(group, clip)
            } else if (reflectionAvailable) {
                try {
                    t8.c0_2.b(group, clip)
                } catch (e: NoSuchMethodError) {
                    reflectionAvailable = false
                }
            }
        }

        @JvmStatic
        fun textButtonBase(
            text: String,
            modifier: Modifier?,
            textStyle: TextStyle?,
            highlighted: Boolean,
            size: ButtonSize?,
            enabled: Boolean,
            colors: v0.s_2?,
            shape: Shape?,
            contentPadding: PaddingValues?,
            iconRes: Int?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(-386125314)
            // changed holds slots 0 to 9 in argument order, from text through contentPadding. Slot
            // 7 (0x1c00000) matches no parameter of this signature and is filled by the constant
            // 0xc00000 below.
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(text)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            val changedBit = 256
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.f(textStyle)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.g(highlighted)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.f(size)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.g(enabled)) 131072 else 65536)
            }
            var dirtyAll = (if ((changed and 0x380000) == 0) dirty or (if (composerImpl.f(colors)) 1048576 else 524288) else dirty) or 0xc00000
            if ((changed and 0xe000000) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.f(shape)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.f(contentPadding)) 536870912 else 268435456)
            }
            // changed1 slot 0 comes from composerImpl.f(null), so it never depends on an argument.
            // Slot 1 is iconRes and slot 2 is onClick, where changedBit 256 is chosen when
            // composerImpl.h returns true.
            var dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (composerImpl.f(null)) 4 else 2) else changed1
            if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(iconRes)) 32 else 16)
            }
            if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (!composerImpl.h(onClick)) 128 else changedBit)
            }
            // The body is bypassed only when every masked slot of both masks reads 2 and
            // composerImpl.x() is true. Here 306783378 is 0x12492492 and 146 is 0x92.
            if ((dirtyAll and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && composerImpl.x()) {
                composerImpl.K()
            } else {
                composerImpl.M()
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                }
                composerImpl.q()
                // size is required, since size!! throws for null. SizeModifierLambda(size, 0) goes
                // to rh.b_2.w along with whether size.height is non-null.
                val sizedModifier = rh.b_2.w(modifier, size!!.height != null, SizeModifierLambda(size, 0))
                composerImpl.Q(-1378178670)
                val zero = 0f
                val elevation = v0.t_2.b(zero, zero, zero, zero, zero, 0)
                composerImpl.p(false)
                // The content lambda captures highlighted, text, textStyle and iconRes. It is
                // wrapped by i1.d_2.c under a fixed key, so it is built fresh each time the body
                // runs.
                val content = i1.d_2.c(1390466542, ButtonContentLambda(highlighted, text, textStyle, iconRes), composerImpl)
                val shifted = dirtyAll shr 6
                // Repacking moves each slot to the position of the matching q2_2.a argument.
                // onClick at bits 7-9 of dirty1, shifted right by 6, lands in bits 1-3, the first
                // slot. In the same way, enabled moves by 9, shape by 15, colors and
                // contentPadding by 6, and 0x30000000 fills the content lambda's slot.
                q2_2.a(
                    onClick, sizedModifier, enabled, shape, colors, elevation, null, contentPadding, null, content, composerImpl,
                    ((dirty1 shr 6) and 0xe) or 0x30000000 or ((dirtyAll shr 9) and 0x380) or ((dirtyAll shr 15) and 0x1c00) or
                        (shifted and 0xe000) or ((dirtyAll shr 3) and 0x380000) or (shifted and 0x1c00000),
                    256
                )
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = BaseButtonRestart(
                    text, modifier, textStyle, highlighted, size, enabled, colors, shape, contentPadding, iconRes, onClick, changed, changed1
                )
            }
        }

        @JvmStatic
        fun emitAllCues(subtitle: p7.d_2, options: p7.k, output: s5.d_2) {
            val startTimeUs = options.a
            var index = 0
            var startIndex: Int
            // The value -9223372036854775807 is the sentinel for no start time: output then begins
            // at index 0 and no partial entry is made. Otherwise subtitle.f picks the index, -1
            // becomes subtitle.l() (past the last event), and an event lying exactly at the start
            // time is stepped back onto.
            if (startTimeUs == -9223372036854775807L) {
                startIndex = 0
            } else {
                startIndex = subtitle.f(startTimeUs)
                if (startIndex == -1) {
                    startIndex = subtitle.l()
                }
                if (startIndex > 0 && subtitle.g(startIndex - 1) == startTimeUs) {
                    startIndex--
                }
            }
            // Cues active at the start time are emitted first, trimmed to begin there
            val emittedPartial: Boolean
            // Take event times 0, 100 and 200, a start of 150, and f returning 2. The non-empty
            // cues at 150 go out as a 150-200 entry. Events from index 2 follow, and with
            // options.b set, startIndex drops to 1, event 0 is emitted, and the 100-150 remainder
            // comes last.
            if (startTimeUs != -9223372036854775807L && startIndex < subtitle.l()) {
                val cues = subtitle.k(startTimeUs)
                val eventTimeUs = subtitle.g(startIndex)
                if (!cues.isEmpty()) {
                    val outputStartUs = options.a
                    if (outputStartUs < eventTimeUs) {
                        output.accept(p7.a_2(outputStartUs, eventTimeUs - outputStartUs, cues))
                        emittedPartial = true
                    } else {
                        emittedPartial = false
                    }
                } else {
                    emittedPartial = false
                }
            } else {
                emittedPartial = false
            }
            var eventIndex = startIndex
            while (eventIndex < subtitle.l()) {
                emitEventCues(subtitle, eventIndex, output)
                eventIndex++
            }
            // When a partial entry was made, startIndex first drops by one, so the event in
            // progress at the start is not emitted whole. Its earlier half is emitted last
            // instead, from its own time up to the start.
            if (options.b) {
                if (emittedPartial) {
                    startIndex--
                }
                while (index < startIndex) {
                    emitEventCues(subtitle, index, output)
                    index++
                }
                if (emittedPartial) {
                    val cues = subtitle.k(startTimeUs)
                    val eventTimeUs = subtitle.g(startIndex)
                    val durationUs = startTimeUs - subtitle.g(startIndex)
                    output.accept(p7.a_2(eventTimeUs, durationUs, cues))
                }
            }
        }

        @JvmStatic
        fun primaryButton(
            text: UiText,
            modifier: Modifier?,
            textStyle: TextStyle?,
            highlighted: Boolean,
            contentColor: Long,
            size: ButtonSize?,
            enabled: Boolean,
            shape: l0.d_2?,
            contentPadding: PaddingValues?,
            iconRes: Int?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            // Resolves theme values and forwards them to filledButton with Color.f as the
            // container color and a defaults mask of 0, so filledButton fills in nothing itself.
            composerImpl.S(-1638546560)
            val textChanged = composerImpl.f(text)
            val unchangedBit = 2
            // text is always checked with composerImpl.f, even when the caller already filled its
            // slot. The slots from size through padding are set by the constant 0x365b0000 instead
            // of being checked.
            var dirty = changed or (if (textChanged) 4 else 2)
            val changedBit = 32
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            val styleBits: Int
            var currentStyle = textStyle
            if ((defaults and 4) == 0) {
                styleBits = if (composerImpl.f(textStyle)) 256 else 128
            } else {
                styleBits = 128
            }
            var dirtyAll = dirty or styleBits or (if (composerImpl.e(contentColor)) 16384 else 8192) or 0x365b0000
            var dirty1 = changed1 or (if (composerImpl.f(iconRes)) 4 else unchangedBit)
            if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (!composerImpl.h(onClick)) 16 else changedBit)
            }
            var currentEnabled = enabled
            val currentShape: Shape?
            val currentPadding: PaddingValues?
            val currentSize: ButtonSize?
            if ((0x5b6db6db and dirtyAll) == 306783378 && (dirty1 and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.K()
                currentShape = shape
                currentPadding = contentPadding
                currentSize = size
            } else {
                composerImpl.M()
                val resolvedDirty: Int
                // On the keep-values path, the given shape, padding and size are kept. The style
                // slot is cleared when it was defaulted, and the shape slot 0x1c00000 is always
                // cleared.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                    resolvedDirty = (if ((defaults and 4) != 0) dirtyAll and 0x380.inv() else dirtyAll) and 0x1c00000.inv()
                    currentSize = size
                    currentShape = shape
                    currentPadding = contentPadding
                } else {
                    // The style defaults to TextStyleAdapter.adapt over k_2 of the m4_2.a local
                    // only when bit 4 is set. No defaults bit is tested for shape, padding, size
                    // or enabled, so on this path they always replace the arguments.
                    if ((defaults and 4) != 0) {
                        currentStyle = TextStyleAdapter.adapt((composerImpl.k(m4_2.a) as l4_2).k_2)
                        dirtyAll = dirtyAll and 0x380.inv()
                    }
                    currentShape = l0.e_2.a((composerImpl.k(DimensLocals.LocalDimens) as Dimens).cornerRadius)
                    resolvedDirty = dirtyAll and 0x1c00000.inv()
                    val horizontal = 16f
                    val vertical = 0f
                    // The padding is 16 horizontal and 0 vertical, passed to e0.g1_2 as start,
                    // top, end and bottom.
                    val padding = e0.g1_2(horizontal, vertical, horizontal, vertical)
                    currentEnabled = true
                    currentSize = ButtonSizes.DEFAULT
                    currentPadding = padding
                }
                composerImpl.q()
                val containerColor = Color.f
                val shiftedChanged = dirty1 shl 3
                // The masks are repacked for filledButton. Slots 0-2 stay in place, and 0xc36c00
                // and 0x30000000 fill fixed slots. Shifting left by 12 moves the contentColor slot
                // from bits 13-15 to bits 25-27, and dirty1 shifted left by 3 moves iconRes and
                // onClick up one slot, with 6 filling slot 0.
                filledButton(
                    text, modifier, currentStyle, highlighted, currentSize, currentEnabled, currentShape, currentPadding,
                    contentColor, containerColor, iconRes, onClick, composerImpl,
                    (resolvedDirty and 0xe) or 0x30000000 or (resolvedDirty and 0x70) or (resolvedDirty and 0x380) or 0xc36c00 or
                        ((resolvedDirty shl 12) and 0xe000000),
                    (shiftedChanged and 0x70) or 6 or (shiftedChanged and 0x380),
                    0
                )
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                // The restart receives the values as resolved here, including the theme shape and
                // the fixed padding, together with the original masks.
                restartScope.d = PrimaryButtonRestart(
                    text, modifier, currentStyle, highlighted, contentColor, currentSize, currentEnabled, currentShape,
                    currentPadding, iconRes, onClick, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun toInsetsValues(insets: b4.c_2): e0.y0_2 {
            return e0.y0_2(insets.a, insets.b, insets.c, insets.d)
        }

        @JvmStatic
        fun filledButton(
            text: UiText,
            modifier: Modifier?,
            textStyle: TextStyle?,
            highlighted: Boolean,
            size: ButtonSize?,
            enabled: Boolean,
            shape: Shape?,
            contentPadding: PaddingValues?,
            contentColor: Long,
            containerColor: Long,
            iconRes: Int?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            // This middle layer is shared by primaryButton and secondaryButton. It fills defaults
            // from the theme, resolves the UiText, and builds the container and content colors,
            // then hands a plain label to textButtonBase.
            composerImpl.S(-894715540)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(text)) 4 else 2) or changed else changed
            // Defaults bit i stands for parameter i: 2 modifier, 4 style, 8 highlighted, 0x10
            // size, 0x20 enabled, 0x40 shape, 0x80 padding, 0x100 and 0x200 the two colors, and
            // 0x800 iconRes. Bit 0x400 marks changed1 slot 0, which has no parameter.
            // secondaryButton passes 64, so only the shape is derived.
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                // A defaulted parameter gets a fixed slot value (0x30, 0xc00, 0x6000, 0x30000)
                // instead of a composerImpl check, so its argument plays no part in the bypass
                // test.
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            var currentStyle = textStyle
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.f(textStyle)) 256 else 128)
            }
            val highlightedDefault = defaults and 8
            if (highlightedDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.g(highlighted)) 2048 else 1024)
            }
            val sizeDefault = defaults and 0x10
            var currentSize = size
            if (sizeDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.f(size)) 16384 else 8192)
            }
            val enabledDefault = defaults and 0x20
            if (enabledDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.g(enabled)) 131072 else 65536)
            }
            var currentShape = shape
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.f(shape)) 1048576 else 524288)
            }
            var currentPadding = contentPadding
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.f(contentPadding)) 8388608 else 4194304)
            }
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if ((defaults and 0x100) == 0 && composerImpl.e(contentColor)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if ((defaults and 0x200) == 0 && composerImpl.e(containerColor)) 536870912 else 268435456)
            }
            var dirty1 = if ((defaults and 0x400) != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composerImpl.f(null)) 4 else 2)
            } else {
                changed1
            }
            val iconDefault = defaults and 0x800
            if (iconDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(iconRes)) 32 else 16)
            }
            val dirtyAll1 = if ((changed1 and 0x380) == 0) dirty1 or (if (composerImpl.h(onClick)) 256 else 128) else dirty1
            var currentHighlighted = highlighted
            var currentEnabled = enabled
            var currentContentColor = contentColor
            var currentContainerColor = containerColor
            val currentIcon: Int?
            if ((dirty and 0x5b6db6db) == 306783378 && (dirtyAll1 and 0x2db) == 146 && composerImpl.x()) {
                composerImpl.K()
                currentIcon = iconRes
            } else {
                composerImpl.M()
                // On the keep-values path the arguments are used as given, but the slots of a
                // defaulted style, shape, padding and colors are cleared. Highlighted, size,
                // enabled and icon stay as passed.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if ((defaults and 0x100) != 0) {
                        dirty = dirty and 0xe000000.inv()
                    }
                    if ((defaults and 0x200) != 0) {
                        dirty = dirty and 0x70000000.inv()
                    }
                    currentIcon = iconRes
                } else {
                    // The default path reads buttonText from LocalTypography, the corner radius
                    // and paddings from LocalDimens, and onPrimary and primary from LocalColors.
                    // Highlighted defaults to false, size to DEFAULT, enabled to true and the icon
                    // to null.
                    if (modifierDefault != 0) {
                        currentModifier = ui.EmptyModifier.INSTANCE
                    }
                    if ((defaults and 4) != 0) {
                        currentStyle = (composerImpl.k(ThemeLocals.LocalTypography) as Typography).buttonText
                        dirty = dirty and 0x380.inv()
                    }
                    currentHighlighted = if (highlightedDefault != 0) false else currentHighlighted
                    if (sizeDefault != 0) {
                        currentSize = ButtonSizes.DEFAULT
                    }
                    if (enabledDefault != 0) {
                        currentEnabled = true
                    }
                    if ((defaults and 0x40) != 0) {
                        currentShape = l0.e_2.a((composerImpl.k(DimensLocals.LocalDimens) as Dimens).cornerRadius)
                        dirty = dirty and 0x380000.inv()
                    }
                    if ((defaults and 0x80) != 0) {
                        val dimensLocal = DimensLocals.LocalDimens
                        val horizontal = (composerImpl.k(dimensLocal) as Dimens).horizontalPadding
                        val vertical = (composerImpl.k(dimensLocal) as Dimens).verticalPadding
                        currentPadding = e0.g1_2(horizontal, vertical, horizontal, vertical)
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if ((defaults and 0x100) != 0) {
                        currentContentColor = (composerImpl.k(ColorLocals.LocalColors) as Colors).onPrimary
                        dirty = dirty and 0xe000000.inv()
                    }
                    if ((defaults and 0x200) != 0) {
                        currentContainerColor = (composerImpl.k(ColorLocals.LocalColors) as Colors).primary
                        dirty = dirty and 0x70000000.inv()
                    }
                    currentIcon = if (iconDefault != 0) null else iconRes
                }
                composerImpl.q()
                // The UiText is resolved on every run, so textButtonBase only ever sees a String.
                // Its slot is passed as 0, so textButtonBase runs composerImpl.f on the label
                // itself.
                val label = text.resolve(composerImpl)
                // The disabled colors come from Color.b, with 0.4f over the container color and
                // 0.38f over the content color below. outlinedButton and borderedButton use the
                // same two factors.
                val disabledContainerColor = Color.b(0.4f, currentContainerColor)
                composerImpl.R(621183615)
                composerImpl.R(-1528360391)
                val localContentColor = (composerImpl.k(p0.d_2.a) as Color).a
                if ((composerImpl.k(p0.c_2.a) as p0.a_2).a()) {
                    t1.s_2.r(localContentColor)
                } else {
                    t1.s_2.r(localContentColor)
                }
                composerImpl.p(false)
                composerImpl.p(false)
                val colors = v0.t_2.a(
                    currentContainerColor, currentContentColor, disabledContainerColor,
                    Color.b(0.38f, currentContentColor), composerImpl
                )
                // 0x7fff0 keeps slots 1-5, from modifier to enabled, in place and drops the text
                // slot. Shifting left by 6 moves shape from bits 19-21 to 25-27 and padding from
                // 22-24 to 28-30, their places in textButtonBase. The colors slot stays 0 because
                // the colors are built here. dirtyAll1 and 0x3fe passes changed1 slots 0-2
                // unchanged.
                val shifted = dirty shl 6
                textButtonBase(
                    label, currentModifier, currentStyle, currentHighlighted, currentSize, currentEnabled, colors, currentShape,
                    currentPadding, currentIcon, onClick, composerImpl,
                    (0x7fff0 and dirty) or (shifted and 0xe000000) or (shifted and 0x70000000),
                    dirtyAll1 and 0x3fe
                )
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                // The restart keeps the resolved values together with the original defaults mask,
                // so the defaulted parameters are filled again from the theme on that run.
                restartScope.d = FilledButtonRestart(
                    text, currentModifier, currentStyle, currentHighlighted, currentSize, currentEnabled, currentShape,
                    currentPadding, currentContentColor, currentContainerColor, currentIcon, onClick, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun lineBreakToString(lineBreak: Int): String {
            val builder = StringBuilder("LineBreak(strategy=")
            val strategy = lineBreak and 0xff
            var wordBreakName = "Invalid"
            val withStrategy = builder.append(
                if (strategy == 1) "Strategy.Simple"
                else if (strategy == 2) "Strategy.HighQuality"
                else if (strategy == 3) "Strategy.Balanced"
                else if (strategy == 0) "Strategy.Unspecified"
                else "Invalid"
            ).append(", strictness=")
            val strictness = (lineBreak shr 8) and 0xff
            val withStrictness = withStrategy.append(
                if (strictness == 1) "Strictness.None"
                else if (strictness == 2) "Strictness.Loose"
                else if (strictness == 3) "Strictness.Normal"
                else if (strictness == 4) "Strictness.Strict"
                else if (strictness == 0) "Strictness.Unspecified"
                else "Invalid"
            ).append(", wordBreak=")
            val wordBreak = (lineBreak shr 16) and 0xff
            if (wordBreak == 1) {
                wordBreakName = "WordBreak.None"
            } else if (wordBreak == 2) {
                wordBreakName = "WordBreak.Phrase"
            } else if (wordBreak == 0) {
                wordBreakName = "WordBreak.Unspecified"
            }
            return withStrictness.append(wordBreakName).append(')').toString()
        }

        @JvmStatic
        fun outlinedButton(
            text: UiText,
            modifier: Modifier?,
            textStyle: TextStyle?,
            highlighted: Boolean,
            size: ButtonSize?,
            enabled: Boolean,
            contentPadding: PaddingValues?,
            contentColor: Long,
            containerColor: Long,
            borderWidth: Float,
            borderColor: Long,
            iconRes: Int?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            // Draws the button directly through q2_2.f with the shape from l0.e_2.a(8), a border
            // made from the width and color, and OutlinedContentLambda as content.
            composerImpl.S(-1902253171)
            // No defaults mask is taken, and the slots are computed without checking what changed
            // already holds. The modifier, highlighted, size, enabled, padding and border-width
            // slots are filled by the constants 0x30, 0x1b6c00 and 0x30000000.
            val dirtyText = changed or (if (composerImpl.f(text)) 4 else 2) or 0x30
            val dirty = dirtyText or (if (composerImpl.f(textStyle)) 256 else 128) or 0x1b6c00 or
                (if (composerImpl.e(contentColor)) 8388608 else 4194304) or
                (if (composerImpl.e(containerColor)) 67108864 else 33554432) or 0x30000000
            val dirtyBorder = (if (composerImpl.e(borderColor)) 4 else 2) or (if (composerImpl.f(iconRes)) 32 else 16)
            val dirty1 = (if (!composerImpl.h(onClick)) 128 else 256) or dirtyBorder
            var currentHighlighted = highlighted
            var currentEnabled = enabled
            var currentBorderWidth = borderWidth
            val currentModifier: Modifier?
            val currentSize: ButtonSize?
            val currentPadding: PaddingValues?
            if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && composerImpl.x()) {
                composerImpl.K()
                currentModifier = modifier
                currentSize = size
                currentPadding = contentPadding
            } else {
                composerImpl.M()
                // Unless bit 0 is set and composerImpl.w() is false, the modifier, size, padding,
                // enabled, border width and highlighted flag are replaced by the empty modifier,
                // DEFAULT, 16/0 padding, true, 1f and true, whatever the caller passed.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                    currentModifier = modifier
                    currentSize = size
                    currentPadding = contentPadding
                } else {
                    val horizontal = 16f
                    val vertical = 0f
                    val padding = e0.g1_2(horizontal, vertical, horizontal, vertical)
                    currentModifier = ui.EmptyModifier.INSTANCE
                    currentSize = ButtonSizes.DEFAULT
                    currentPadding = padding
                    currentEnabled = true
                    currentBorderWidth = 1f
                    currentHighlighted = true
                }
                composerImpl.q()
                val shape = l0.e_2.a(8)
                // size is required here as well, since currentSize!! throws for null.
                val sizedModifier = rh.b_2.w(currentModifier, currentSize!!.height != null, SizeModifierLambda(currentSize, 1))
                val border = android.support.v4.media.session.b_2.F(currentBorderWidth, borderColor)
                val disabledContainerColor = Color.b(0.4f, containerColor)
                composerImpl.R(621183615)
                composerImpl.R(-1528360391)
                val localContentColor = (composerImpl.k(p0.d_2.a) as Color).a
                if ((composerImpl.k(p0.c_2.a) as p0.a_2).a()) {
                    t1.s_2.r(localContentColor)
                } else {
                    t1.s_2.r(localContentColor)
                }
                composerImpl.p(false)
                composerImpl.p(false)
                // The mask moves onClick from bits 7-9 of dirty1 into slot 0 by shifting right by
                // 6. The remaining q2_2.f slots come from the constant 0x30c00180.
                q2_2.f(
                    onClick, sizedModifier, currentEnabled, shape,
                    v0.t_2.d(containerColor, contentColor, disabledContainerColor, Color.b(0.38f, contentColor), composerImpl),
                    border, currentPadding,
                    i1.d_2.c(427932543, OutlinedContentLambda(text, currentHighlighted, textStyle, iconRes, contentColor), composerImpl),
                    composerImpl,
                    ((dirty1 shr 6) and 0xe) or 0x30c00180
                )
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = OutlinedButtonRestart(
                    text, currentModifier, textStyle, currentHighlighted, currentSize, currentEnabled, currentPadding,
                    contentColor, containerColor, currentBorderWidth, borderColor, iconRes, onClick, changed
                )
            }
        }

        @JvmStatic
        fun borderedButton(
            text: UiText,
            modifier: Modifier?,
            textStyle: TextStyle?,
            size: ButtonSize?,
            enabled: Boolean,
            contentPadding: PaddingValues?,
            contentColor: Long,
            containerColor: Long,
            borderWidth: Float,
            borderColor: Long,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            // Works like outlinedButton but with a defaults mask, the shape from l0.e_2.a(32),
            // secondary theme colors, a border dimmed when disabled, and ContentLambda(0, text,
            // style) as content.
            composerImpl.S(-302163726)
            var dirty = if ((changed and 0xe) == 0) changed or (if (composerImpl.f(text)) 4 else 2) else changed
            // The defaults bits tested are 2 for modifier, 4 for style, 0x10 for size, 0x80 for
            // content color, 0x100 for container color and 0x400 for border color. A defaulted
            // border color also clears changed1 slot 0, its own slot.
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            var currentStyle = textStyle
            val styleBits = if ((defaults and 4) == 0 && composerImpl.f(textStyle)) 256 else 128
            val dirtyStyle = dirty or styleBits
            val sizeDefault = defaults and 0x10
            var currentSize = size
            val dirtySize = if (sizeDefault != 0) {
                dirtyStyle or 0x6c00
            } else {
                dirtyStyle or 0xc00 or (if (composerImpl.f(size)) 16384 else 8192)
            }
            // The enabled and padding slots are fixed by 0x1b0000, and 0x30000000 at 1254 fixes
            // the border-width slot. Only the content color, the container color, the border color
            // and onClick are checked through composerImpl.e and h.
            var dirtyColors = dirtySize or 0x1b0000 or
                (if ((defaults and 0x80) == 0 && composerImpl.e(contentColor)) 8388608 else 4194304)
            if ((changed and 0xe000000) == 0) {
                dirtyColors = dirtyColors or (if ((defaults and 0x100) == 0 && composerImpl.e(containerColor)) 67108864 else 33554432)
            }
            val dirtyAll = 0x30000000 or dirtyColors
            var dirty1 = if ((changed1 and 0xe) == 0) {
                changed1 or (if ((defaults and 0x400) == 0 && composerImpl.e(borderColor)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(onClick)) 32 else 16)
            }
            var currentEnabled = enabled
            var currentContentColor = contentColor
            var currentContainerColor = containerColor
            var currentBorderWidth = borderWidth
            var currentBorderColor = borderColor
            val currentPadding: PaddingValues?
            val currentModifier: Modifier?
            if ((dirtyAll and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.K()
                currentPadding = contentPadding
                currentModifier = modifier
            } else {
                composerImpl.M()
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                    if ((defaults and 0x400) != 0) {
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    currentModifier = modifier
                    currentPadding = contentPadding
                } else {
                    // The default path takes the style from LocalTextStyles.button, DEFAULT for
                    // size, onSecondary and secondary for the colors, and primary for the border.
                    // Padding 16/0, border width 1f and enabled true replace the arguments even
                    // when their defaults bits are not set.
                    currentModifier = if (modifierDefault != 0) ui.EmptyModifier.INSTANCE else modifier
                    if ((defaults and 4) != 0) {
                        currentStyle = (composerImpl.k(TextStyleLocals.LocalTextStyles) as TextStyles).button
                    }
                    if (sizeDefault != 0) {
                        currentSize = ButtonSizes.DEFAULT
                    }
                    val horizontal = 16f
                    val vertical = 0f
                    val padding = e0.g1_2(horizontal, vertical, horizontal, vertical)
                    if ((defaults and 0x80) != 0) {
                        currentContentColor = (composerImpl.k(ColorLocals.LocalColors) as Colors).onSecondary
                    }
                    if ((defaults and 0x100) != 0) {
                        currentContainerColor = (composerImpl.k(ColorLocals.LocalColors) as Colors).secondary
                    }
                    currentBorderWidth = 1f
                    if ((defaults and 0x400) != 0) {
                        currentBorderColor = (composerImpl.k(ColorLocals.LocalColors) as Colors).primary
                        dirty1 = dirty1 and 0xe.inv()
                    }
                    currentPadding = padding
                    currentEnabled = true
                }
                composerImpl.q()
                val shape = l0.e_2.a(32)
                val sizedModifier = rh.b_2.w(currentModifier, currentSize!!.height != null, SizeModifierLambda(currentSize, 2))
                composerImpl.Q(1563389198)
                // A disabled button draws its border with reduced alpha
                val effectiveBorderColor: Long
                // With enabled false the border color goes through Color.b(0.38f, ...), the same
                // factor used for the disabled content color below. The Q call above and the
                // p(false) after this if run on both branches.
                if (currentEnabled) {
                    effectiveBorderColor = currentBorderColor
                } else {
                    composerImpl.R(621183615)
                    composerImpl.R(-1528360391)
                    val localContentColor = (composerImpl.k(p0.d_2.a) as Color).a
                    if ((composerImpl.k(p0.c_2.a) as p0.a_2).a()) {
                        t1.s_2.r(localContentColor)
                    } else {
                        t1.s_2.r(localContentColor)
                    }
                    composerImpl.p(false)
                    composerImpl.p(false)
                    effectiveBorderColor = Color.b(0.38f, currentBorderColor)
                }
                composerImpl.p(false)
                val border = android.support.v4.media.session.b_2.F(currentBorderWidth, effectiveBorderColor)
                val disabledContainerColor = Color.b(0.4f, currentContainerColor)
                composerImpl.R(621183615)
                composerImpl.R(-1528360391)
                val localContentColor = (composerImpl.k(p0.d_2.a) as Color).a
                if ((composerImpl.k(p0.c_2.a) as p0.a_2).a()) {
                    t1.s_2.r(localContentColor)
                } else {
                    t1.s_2.r(localContentColor)
                }
                composerImpl.p(false)
                composerImpl.p(false)
                // onClick sits in changed1 slot 1 (bits 4-6), and shifting right by 3 moves it
                // into slot 0 for q2_2.f.
                q2_2.f(
                    onClick, sizedModifier, currentEnabled, shape,
                    v0.t_2.d(
                        currentContainerColor, currentContentColor, disabledContainerColor,
                        Color.b(0.38f, currentContentColor), composerImpl
                    ),
                    border, currentPadding,
                    i1.d_2.c(-541850652, ContentLambda(0, text, currentStyle), composerImpl),
                    composerImpl,
                    ((dirty1 shr 3) and 0xe) or 0x30c00180
                )
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = BorderedButtonRestart(
                    text, currentModifier, currentStyle, currentSize, currentEnabled, currentPadding, currentContentColor,
                    currentContainerColor, currentBorderWidth, currentBorderColor, onClick, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun secondaryButton(
            text: UiText,
            modifier: Modifier?,
            textStyle: TextStyle?,
            highlighted: Boolean,
            size: ButtonSize?,
            enabled: Boolean,
            contentPadding: PaddingValues?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            // A thin wrapper over filledButton with the theme's onPrimary and primary colors, no
            // icon and a null shape. It passes defaults 64, so filledButton derives only the shape
            // from LocalDimens.
            composerImpl.S(-677635781)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.f(text)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            var currentStyle = textStyle
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.f(textStyle)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.g(highlighted)) 2048 else 1024)
            }
            // The size and enabled slots are fixed by 0x36000. A defaulted padding also fixes slot
            // 6, through 0x1b6000. Slots 7 and 8 get 0x6c00000, and onClick is checked into slot
            // 9.
            var dirtyPadding = 0x36000 or dirty
            val paddingDefault = defaults and 0x40
            var currentPadding = contentPadding
            if (paddingDefault != 0) {
                dirtyPadding = 0x1b6000 or dirty
            } else if ((0x380000 and changed) == 0) {
                dirtyPadding = dirtyPadding or (if (composerImpl.f(contentPadding)) 1048576 else 524288)
            }
            var dirtyAll = dirtyPadding or 0x6c00000
            if ((0x70000000 and changed) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.h(onClick)) 536870912 else 268435456)
            }
            var currentEnabled = enabled
            val currentSize: ButtonSize?
            if ((0x5b6db6db and dirtyAll) == 306783378 && composerImpl.x()) {
                composerImpl.K()
                currentSize = size
            } else {
                composerImpl.M()
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                    if ((defaults and 4) != 0) {
                        dirtyAll = dirtyAll and 0x380.inv()
                    }
                    currentSize = size
                } else {
                    // The modifier, style and padding are defaulted only when their bits are set,
                    // with padding becoming 16/0 under bit 0x40. Enabled true and size DEFAULT are
                    // always applied on this path.
                    if (modifierDefault != 0) {
                        currentModifier = ui.EmptyModifier.INSTANCE
                    }
                    if ((defaults and 4) != 0) {
                        currentStyle = TextStyleAdapter.adapt((composerImpl.k(m4_2.a) as l4_2).k_2)
                        dirtyAll = dirtyAll and 0x380.inv()
                    }
                    if (paddingDefault != 0) {
                        val horizontal = 16f
                        val vertical = 0f
                        currentPadding = e0.g1_2(horizontal, vertical, horizontal, vertical)
                    }
                    currentEnabled = true
                    currentSize = ButtonSizes.DEFAULT
                }
                composerImpl.q()
                val colorsLocal = ColorLocals.LocalColors
                // 0x7fffe keeps slots 0-5, and the padding slot 6 moves left by 3 to
                // filledButton's slot 7. Shifting right by 21 brings slots 7-9 down to changed1
                // slots 0-2, so onClick in slot 9 arrives in slot 2, where filledButton reads it.
                filledButton(
                    text, currentModifier, currentStyle, highlighted, currentSize, currentEnabled, null, currentPadding,
                    (composerImpl.k(colorsLocal) as Colors).onPrimary, (composerImpl.k(colorsLocal) as Colors).primary,
                    null, onClick, composerImpl,
                    ((dirtyAll shl 3) and 0x1c00000) or (0x7fffe and dirtyAll),
                    (dirtyAll shr 21) and 0x3fe,
                    64
                )
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = SecondaryButtonRestart(
                    text, currentModifier, currentStyle, highlighted, currentSize, currentEnabled, currentPadding, onClick,
                    changed, defaults
                )
            }
        }

        @JvmStatic
        fun collectScrollableNodes(semanticsNode: r2.m_2, depth: Int, onNode: FunctionReference) {
            // Depth-first traversal; nodes that can scroll are reported and their subtree visited separately
            val stack = c1.e_2(arrayOfNulls<r2.m_2>(16))
            // Only the root's children enter the stack, so the root itself is never tested or
            // reported. Every child lookup below passes false, false to g as well.
            var children = semanticsNode.g(false, false)
            traversal@ while (true) {
                stack.e(stack.k, children)
                while (stack.m()) {
                    val stackNode = stack.o(stack.k - 1) as r2.m_2
                    val coordinator = stackNode.c()
                    val config = stackNode.d
                    val transparent = if (coordinator != null) coordinator.V0() else false
                    val properties = config.d
                    // A node is dropped, with none of its descendants visited, when its
                    // coordinator's V0() is true or its configuration holds r2.p_2.m or r2.p_2.i.
                    if (!transparent && !properties.containsKey(r2.p_2.m) && !properties.containsKey(r2.p_2.i)) {
                        val nodeCoordinator = stackNode.c()
                        // Once past that filter, a null coordinator is not tolerated: ph.o_2.S
                        // receives the message and a NullPointerException is thrown.
                        if (nodeCoordinator == null) {
                            ph.o_2.S("Expected semantics node to have a coordinator.")
                            throw NullPointerException()
                        }
                        val bounds = m20.a_2.a0(j2.z0_2.f(nodeCoordinator))
                        // Bounds with a >= c or b >= d, such as a zero-width node, end that node's
                        // processing without visiting its children.
                        if (bounds.a < bounds.c && bounds.b < bounds.d) {
                            val scrollByKey = r2.h_2.e
                            val scrollBy = config.d.get(scrollByKey) as functions.ComposableInvoker2?
                            val verticalRange = properties.get(r2.p_2.p) as r2.g_2?
                            if (scrollBy != null && verticalRange != null &&
                                ((verticalRange.b as Function0<*>).invoke() as Number).toFloat() > 0.0f
                            ) {
                                // A node is reported only with both a scrollBy entry (r2.h_2.e)
                                // and an r2.p_2.p range whose b function yields more than zero. It
                                // is reported at depth + 1 and then searched by a recursive call
                                // at that same depth, so a root call at depth 0 reports top-level
                                // scrollables at 1 and scrollables nested in them at 2.
                                val nextDepth = depth + 1
                                onNode.invoke(q2.j_2(stackNode, nextDepth, bounds, nodeCoordinator))
                                collectScrollableNodes(stackNode, nextDepth, onNode)
                                continue
                            }
                            // Any other node with valid bounds has its children fetched, and the
                            // outer loop restarts to push them, so the walk continues beneath it
                            // without reporting the node itself.
                            children = stackNode.g(false, false)
                            continue@traversal
                        }
                    }
                }
                // The method returns once the inner loop exits without triggering a restart.
                return
            }
        }

        @JvmStatic
        fun webViewScreen(drawerState: DrawerState?, model: MelvaRioViewModel?, composer: Composer, changed: Int) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            // Resolves a MelvaRioViewModel, then wires screen tracking, back handling and event
            // collection to the drawer, the feature navigator and a remembered coroutine scope.
            // Finally x2_2.a draws the screen with TopBarLambda and the web content.
            composerImpl.S(543734926)
            val viewModel: MelvaRioViewModel?
            if ((((if (composerImpl.f(drawerState)) 4 else 2) or changed or 0x10) and 0x5b) == 18 && composerImpl.x()) {
                composerImpl.K()
                viewModel = model
            } else {
                composerImpl.M()
                // As in listScreen, the model argument is used only when bit 0 is set and
                // composerImpl.w() is false. Otherwise an owner is required, and the model is
                // looked up through ph.j_2.X using the Java class.
                if ((changed and 1) != 0 && !composerImpl.w()) {
                    composerImpl.K()
                    viewModel = model
                } else {
                    composerImpl.R(1890788296)
                    val owner = l5.b_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = rh.b_2.R(owner, composerImpl)
                    composerImpl.R(1729797275)
                    val extras = if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else k5.a_2.b
                    val resolved = ph.j_2.X(MelvaRioViewModel::class.java, owner, scope, extras, composerImpl)
                    composerImpl.p(false)
                    composerImpl.p(false)
                    viewModel = resolved as MelvaRioViewModel
                }
                composerImpl.q()
                val uiState = app.dispatch.ComposerUtils.w(viewModel!!.uiState(), composerImpl, 8)
                composerImpl.k(NavigationLocals.LocalWebNavigator)
                composerImpl.k(HandlerLocals.LocalEventHandler)
                val featureNavigator = composerImpl.k(NavigationLocals.LocalFeatureNavigator) as FeatureNavigator
                val rememberedScope = composerImpl.G()
                val empty = runtime.ComposerCompanion.Empty
                // The coroutine scope is the d field of an a1.a0_2 value, built from
                // ComposerUtils.z when composerImpl.G returns Empty and reused otherwise.
                val coroutineScope = ((if (rememberedScope == empty)
                    com.google.android.gms.internal.measurement.o0_2.f(app.dispatch.ComposerUtils.z(composerImpl), composerImpl)
                else rememberedScope) as a1.a0_2).d
                val tracker = composerImpl.k(TrackerLocals.LocalScreenTracker) as ScreenTracker
                // Tracking, back handling and event collection all receive the same uiState. The
                // last two also share the drawer, the navigator and the scope, so drawer actions
                // from back presses and from events go through one scope.
                ak.a_2.h(null, TrackingEffectLambda(23, tracker, uiState), composerImpl, 0)
                m20.a_2.d(false, BackHandlerLambda(drawerState, featureNavigator, coroutineScope, uiState, 2), composerImpl, 0, 1)
                ph.g_2.b(
                    viewModel.events, null, WebEventLambda(drawerState, featureNavigator, coroutineScope, uiState, 3),
                    composerImpl, 8, 2
                )
                composerImpl.Q(-1101972058)
                // The WebViewStateHolder is created once, when G returns Empty, and is keyed on no
                // argument, so the same holder serves every later uiState value.
                var rememberedHolder = composerImpl.G()
                if (rememberedHolder == empty) {
                    rememberedHolder = WebViewStateHolder()
                    composerImpl.a0(rememberedHolder)
                }
                val stateHolder = rememberedHolder as WebViewStateHolder
                composerImpl.p(false)
                x2_2.a(
                    null, i1.d_2.c(418212434, TopBarLambda(7, viewModel), composerImpl), null, null, null, 0, 0L, 0L, null,
                    i1.d_2.c(-350680611, ContentLambda(11, stateHolder, uiState), composerImpl), composerImpl, 805306416, 509
                )
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                // The restart stores the drawer state, the resolved viewModel and changed, with
                // the selector 17.
                restartScope.d = ScreenRestartLambda(drawerState, viewModel, changed, 17)
            }
        }

        @JvmStatic
        fun listContent(state: ListUiState?, onAction: FunctionReference?, listState: LazyListState?, composer: Composer, changed: Int) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            // Draws the list screen through x2_2.a with TopBarLambda(8, onAction) as the top bar
            // and ListContentLambda over state, onAction and listState as the body. It passes the
            // same 805306416 and 509 masks as webViewScreen.
            composerImpl.S(1444745253)
            x2_2.a(
                null, i1.d_2.c(1737265633, TopBarLambda(8, onAction), composerImpl), null, null, null, 0, 0L, 0L, null,
                i1.d_2.c(600055542, ListContentLambda(state, onAction, listState), composerImpl), composerImpl, 805306416, 509
            )
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                // The restart object is a ListScreenLambda built with four arguments, a different
                // constructor form from the one listScreen uses for its event handler.
                restartScope.d = ListScreenLambda(state, onAction, listState, changed)
            }
        }

        @JvmStatic
        fun startCoroutineUninterceptedOrReturn(block: functions.ComposableInvoker2, receiver: Any?, completion: b20.e_2<Any?>): Any? {
            // Wraps completion as c20.d_2 when its context equals b20.k.d, and as c20.e_2 with the
            // context otherwise. It then calls block directly with receiver and that wrapper and
            // returns the block's result as is.
            val context = completion.context
            val wrappedCompletion: d20.a_2 = if (context == b20.k.d) c20.d_2(completion) else c20.e_2(completion, context)
            return block.invoke(receiver, wrappedCompletion)
        }

        @JvmStatic
        fun pagedList(
            state: ListUiState,
            onAction: FunctionReference,
            listState: LazyListState,
            contentPadding: e0.g1_2,
            title: String,
            subtitle: String,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            // initialIndex, items, listState and the padding go to g60.b_2.e together with an item
            // lambda that captures title, subtitle and onAction.
            composerImpl.S(1607954058)
            val initialIndex = state.initialIndex
            val items = state.items
            composerImpl.Q(98547489)
            val actionChanged = composerImpl.f(onAction)
            var rememberedCallback = composerImpl.G()
            // The ListActionLambda callback is rebuilt only when composerImpl.f(onAction) is true
            // or nothing is stored, so the same onAction keeps the same callback object.
            if (actionChanged || rememberedCallback == runtime.ComposerCompanion.Empty) {
                rememberedCallback = ListActionLambda(onAction, 0)
                composerImpl.a0(rememberedCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val actionCallback = rememberedCallback as () -> Unit
            composerImpl.p(false)
            g60.b_2.e(
                initialIndex, items, listState, contentPadding, actionCallback,
                i1.d_2.c(1366417471, ListItemLambda(title, subtitle, onAction), composerImpl), composerImpl, 64, 0
            )
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = PagedListRestart(state, onAction, listState, contentPadding, title, subtitle, changed)
            }
        }

        @JvmStatic
        fun applyItemStyleOverrides(
            layout: MelneNexLayout,
            perItemStyleOverrides: Map<MelneNexItemCustomMapping, MelneNexItemStyleOverrides?>,
            mapping: Map<String, String>
        ): MelneNexLayout {
            // Walks mapping in iteration order and applies the first override whose key and value
            // match a mapping entry and whose overrides are non-null, then returns. Every
            // assignment targets this copy rather than layout. For example, with (a,1) mapped to
            // null and (b,2) mapped to an override holding only badge, only the badge changes.
            val layoutCopy = layout.blazeDeepCopy()
            for ((key, value) in mapping) {
                // The override entries are scanned once for each mapping entry, so the cost grows
                // with the product of both sizes, and when several entries match, firstOrNull
                // takes the first in iteration order.
                val matchingEntry = perItemStyleOverrides.entries.firstOrNull {
                    it.key.key == key && it.key.value == value
                }
                if (matchingEntry != null) {
                    val overrides = matchingEntry.value
                    // A matching entry with null overrides does not end the search, so the next
                    // mapping entry is still tried. Null fields inside a non-null override leave
                    // the copy's fields as they were.
                    if (overrides != null) {
                        val imageBorder = overrides.imageBorder
                        if (imageBorder != null) {
                            layoutCopy.widgetItemStyle.image.border = imageBorder
                        }
                        val statusIndicator = overrides.statusIndicator
                        if (statusIndicator != null) {
                            layoutCopy.widgetItemStyle.statusIndicator = statusIndicator
                        }
                        val badge = overrides.badge
                        if (badge != null) {
                            layoutCopy.widgetItemStyle.badge = badge
                        }
                        return layoutCopy
                    }
                }
            }
            return layoutCopy
        }

        @JvmStatic
        fun newIllustrationFragment(
            jsonObject: OTConfiguration?,
            groupJSON: JSONObject,
            pcData: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2,
        ): com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.e_2 {
            // Creates the fragment with an arguments Bundle holding one fixed tag under the key
            // "string", then sets its b0 and e0 fields. pcData goes into the class-level field g0,
            // which every e_2 instance shares, so each call replaces the value held there for all
            // of them.
            val fragment = com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.e_2()
            val args = Bundle()
            args.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
            fragment.arguments = args
            fragment.b0 = jsonObject
            fragment.e0 = groupJSON
            com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.e_2.g0 = pcData
            return fragment
        }

        @JvmStatic
        fun loadSavedGeoLocation(): String? {
            var result: Any? = null
            try {
                val fileName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                val context: Context? = sh.i_2.b
                val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                val savedJson = sharedPreferences?.getString("shared_preferences_geo_location", "")
                result = Gson().c(String::class.java, savedJson)
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(t, null)
            }
            return result as String?
        }

        @JvmStatic
        fun validateGeoCode(geoLocation: String?): tf.m_2<Boolean> {
            return try {
                if (geoLocation != null) {
                    val availableCountries = Locale.getISOCountries()
                    var isAvailable = false
                    for (item in availableCountries) {
                        if (item.equals(geoLocation, ignoreCase = true)) {
                            isAvailable = true
                            break
                        }
                    }
                    if (!isAvailable)
                        throw IllegalArgumentException("Invalid geo location code -> $geoLocation")
                }
                // Saving happens only after validation, so a rejected code leaves the stored value
                // as it was. A null code is stored too. saveGeoLocation catches its own failures,
                // so the result is success even when the write fails.
                saveGeoLocation(geoLocation)
                tf.o_2(true)
            } catch (e: Exception) {
                tf.i_2(
                    ErrorDomain.GENERAL,
                    ErrorReason.INVALID_GEO_RESTRICTION_CODE,
                    e.message ?: "Invalid geo location code"
                )
            }
        }

        @JvmStatic
        fun validateGeoCodes(geoLocations: List<String>?): tf.m_2<Boolean> {
            return try {
                if (geoLocations.isNullOrEmpty()) {
                    return tf.o_2(true)
                }

                if (loadSavedGeoLocation().isNullOrEmpty()) {
                    return tf.o_2(true)
                }

                if (geoLocations.isNotEmpty()) {
                    for (item in geoLocations) {
                        if (item.equals(loadSavedGeoLocation(), ignoreCase = true)) {
                            return tf.o_2(true)
                        }
                    }
                }
                tf.i_2(
                    ErrorDomain.GENERAL,
                    ErrorReason.INVALID_GEO_RESTRICTION_CODE,
                    "Geo code is not supported"
                )
            } catch (e: Exception) {
                tf.i_2(
                    ErrorDomain.GENERAL,
                    ErrorReason.INVALID_GEO_RESTRICTION_CODE,
                    e.message ?: "Invalid country code"
                )
            }
        }

        @JvmStatic
        fun setTypefaceStyle(view: TextView, style: Int) {
            view.typeface = Typeface.create(view.typeface, style)
        }

        @JvmStatic
        fun hideStatusAndBorder(layout: MelneNexLayout) {
            layout.widgetItemStyle.statusIndicator.isVisible = false
            layout.widgetItemStyle.image.border.isVisible = false
        }

        @JvmStatic
        fun logMessage(prefix: String, priority: Int, message: String, tag: String) {
            OTLogger.c(priority, tag, StringBuilder(prefix).append(message).toString())
        }

        @JvmStatic
        fun createPagingFlow(source: f50.k0_2): j3.k {
            return zh.r_2.I(a6.w_2(11, source))
        }

        @JvmStatic
        fun saveGeoLocation(geoLocation: String?) {
            try {
                val fileName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                val context: Context? = sh.i_2.b
                val sharedPreferences: SharedPreferences? = context?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                sharedPreferences?.edit()?.putString(
                    "shared_preferences_geo_location", Gson().j(geoLocation) ?: ""
                )?.apply()
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(t, null)
            }
        }

        @JvmStatic
        fun handleStatsDeepLink(
            drawerState: DrawerState?,
            state: DeepLinkState,
            featureNavigator: FeatureNavigator,
            scope: CoroutineScope
        ) {
            // The feature navigator is reset on every call, even when the route is not handled.
            // Only when c50.r_2.l0 is true for "stats" or "bar-finder" does a DrawerLambda over
            // drawerState go to f50.g0_2.x together with the given scope.
            featureNavigator.reset()
            val route = state.route
            if (!c50.r_2.l0(route, "stats", false) && !c50.r_2.l0(route, "bar-finder", false)) {
                return
            }
            f50.g0_2.x(scope, null, null, DrawerLambda(drawerState, null, 4), 3)
        }
    }
}
