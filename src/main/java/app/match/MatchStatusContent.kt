/*
 * Emits one of four constraint layout bodies chosen by mode: an upper case cancelled label, a
 * postponed label, a divider, or a notification header above a column of two example cards. Every
 * branch runs the same frame. When the low two bits of p2 equal 2 and x() reports true, K() runs
 * and the branch returns early. Otherwise Unit is written to contentTracker, the scope's b is
 * captured around e() and the content, and a changed b passes onHelpersChanged to
 * ComposerUtils.sideEffect. Constraint lambdas are fixed StatusConstraints or
 * OnboardingConstraints values, stored only when G() returns the Empty sentinel.
 */
package app.match

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.components.NotificationExampleCard
import app.header.NotificationHeader
import app.onboarding.OnboardingConstraints
import app.theme.AppColors
import app.theme.AppDimens
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppDimens
import app.theme.LocalAppTypography
import app.theme.isDarkTheme
import com.telvidor.main.R
import java.util.Locale
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import app.material.TextComposables
import ui.q2_2

/**
 * Constraint layout content lambda: mode 0 shows the cancelled label, mode 1 the postponed
 * label, mode 2 a divider and any other mode the onboarding notification examples.
 */
class ComposableMatchStatusLambda(
    val mode: Int,
    val contentTracker: MutableState,
    val scope: k3.h_2,
    val onHelpersChanged: Function0<Unit>,
) : kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // mode is fixed at construction. 0, 1 and 2 select the first three branches, and every
        // other value, negative ones included, reaches the onboarding branch.
        when (this.mode) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt() and 3
                val unit = Unit
                // p2 = 2 or 6 masks to 2, and if x() then reports true, K() runs and no label is
                // emitted. p2 = 0 or 1 always reaches the content.
                if (changed == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return unit
                    }
                }
                contentTracker.setValue(unit)
                val scope = this.scope
                val helpersHashCode = scope.b
                scope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(-496555102)
                val labelRef = (scope.d().e as k3.h_2).c()
                impl.Q(-431657316)
                var remembered = impl.G()
                // No key is checked here, so cancelledLabel is stored once, when G() returns
                // Empty, and the stored value is reused whenever G() returns anything else.
                if (remembered === runtime.ComposerCompanion.Empty) {
                    remembered = StatusConstraints.cancelledLabel
                    impl.a0(remembered)
                }
                val constraint = remembered as Function1<*, *>
                impl.p(false)
                val modifier = k3.h_2.b(ui.EmptyModifier.INSTANCE, labelRef, constraint)
                val text = n60.k.b0(R.string.match_status_cancelled, impl)
                val locale = Locale.ROOT
                // Locale.ROOT keeps the upper-cased text the same under every device locale.
                val upperText = text.uppercase(locale)
                // Colour and style are read through k from LocalAppColors and LocalAppTypography
                // and cast. A value of another type there fails the cast.
                TextComposables.text(upperText, modifier, (impl.k(LocalAppColors) as AppColors).warning, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        (impl.k(LocalAppTypography) as AppTypography).statusLabel, impl, 0, 0, 65528)
                impl.p(false)
                // Report changed constraint helpers once the content is laid out
                if (scope.b != helpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(onHelpersChanged, impl)
                }
                return unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt() and 3
                val unit = Unit
                if (changed == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return unit
                    }
                }
                contentTracker.setValue(unit)
                val scope = this.scope
                val helpersHashCode = scope.b
                scope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(-811539492)
                val labelRef = (scope.d().e as k3.h_2).c()
                impl.Q(389465913)
                var remembered = impl.G()
                if (remembered === runtime.ComposerCompanion.Empty) {
                    remembered = StatusConstraints.postponedLabel
                    impl.a0(remembered)
                }
                val constraint = remembered as Function1<*, *>
                impl.p(false)
                val modifier = k3.h_2.b(ui.EmptyModifier.INSTANCE, labelRef, constraint)
                // Unlike mode 0 and the score row's postponed label, the text is passed as read
                // from resources, without upper-casing.
                TextComposables.text(n60.k.b0(R.string.match_centre_postponed, impl), modifier, (impl.k(LocalAppColors) as AppColors).warning, 0L, 0L, null,
                        0L, 0, false, 0, 0, null, (impl.k(LocalAppTypography) as AppTypography).statusLabel, impl, 0, 0, 65528)
                impl.p(false)
                if (scope.b != helpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(onHelpersChanged, impl)
                }
                return unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt() and 3
                val unit = Unit
                if (changed == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return unit
                    }
                }
                contentTracker.setValue(unit)
                val scope = this.scope
                val helpersHashCode = scope.b
                scope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(-1792950350)
                val dividerRef = (scope.d().e as k3.h_2).c()
                val dimensLocal = LocalAppDimens
                // Three theme dimensions shape the divider: dividerHeight goes to c_2.d, and
                // paddingStart and paddingEnd go to a_2.n. Each is read through its own
                // k(LocalAppDimens) lookup.
                val height = (impl.k(dimensLocal) as AppDimens).dividerHeight
                val modifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.d(ui.EmptyModifier.INSTANCE,
                        height), (impl.k(dimensLocal) as AppDimens).paddingStart, 0.0f, (impl.k(dimensLocal) as AppDimens).paddingEnd, 0.0f, 10)
                impl.Q(1189100972)
                var remembered = impl.G()
                if (remembered === runtime.ComposerCompanion.Empty) {
                    remembered = StatusConstraints.divider
                    impl.a0(remembered)
                }
                val constraint = remembered as Function1<*, *>
                impl.p(false)
                // The stored constraint is applied on top of the sized and padded modifier, which
                // q2_2.h then draws with the subtle colour.
                q2_2.h(k3.h_2.b(modifier, dividerRef, constraint), 1, (impl.k(LocalAppColors) as AppColors).subtle, impl, 48)
                impl.p(false)
                if (scope.b != helpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(onHelpersChanged, impl)
                }
                return unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt() and 3
                val unit = Unit
                if (changed == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return unit
                    }
                }
                contentTracker.setValue(unit)
                val scope = this.scope
                val helpersHashCode = scope.b
                scope.e()
                val impl = composer as app.dispatch.ComposerImpl
                impl.Q(1452740294)
                // Two references come from the scope returned by d().e: the header's first, then
                // the examples column's.
                val innerScope = scope.d().e as k3.h_2
                val headerRef = innerScope.c()
                val examplesRef = innerScope.c()
                impl.Q(-1061514065)
                var rememberedHeader = impl.G()
                val empty = runtime.ComposerCompanion.Empty
                if (rememberedHeader === empty) {
                    rememberedHeader = OnboardingConstraints.header
                    impl.a0(rememberedHeader)
                }
                val headerConstraint = rememberedHeader as Function1<*, *>
                impl.p(false)
                val base = ui.EmptyModifier.INSTANCE
                NotificationHeader(k3.h_2.b(base, headerRef, headerConstraint), impl, 0)
                impl.Q(-1061508276)
                var rememberedExamples = impl.G()
                if (rememberedExamples === empty) {
                    rememberedExamples = OnboardingConstraints.examples
                    impl.a0(rememberedExamples)
                }
                val examplesConstraint = rememberedExamples as Function1<*, *>
                impl.p(false)
                val columnModifier = k3.h_2.b(base, examplesRef, examplesConstraint)
                // The column policy is built from Arrangements.top and Alignments.start. The node
                // is then built with l when O is true, or handled by d0 otherwise, and receives
                // policy, locals and modifier, plus the key hash when O is true or G() differs.
                val measurePolicy = e0.v_2.a(layout.Arrangements.top, ui.Alignments.start, impl, 0)
                val keyHash = impl.P
                val localMap = impl.m()
                val materialized = ui.ComposedModifiers.materialize(impl, columnModifier)
                val factory = node.ComposeUiNodeSetters.nodeConstructor
                impl.U()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(impl, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(impl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (impl.O || impl.G() != keyHash) {
                    sx.c_2.p(keyHash, impl, keyHash, setKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(impl, materialized, node.ComposeUiNodeSetters.setModifier)
                // Backgrounds swap with the theme. In dark theme the top card gets
                // background_first_item and the bottom background_second_item. In light theme the
                // top gets background_second_item and the bottom falls back to
                // background_first_item.
                val dark = isDarkTheme(impl)
                var topBackground = R.drawable.background_first_item
                val bottomFallback: Int
                if (dark) {
                    bottomFallback = R.drawable.background_first_item
                } else {
                    bottomFallback = R.drawable.background_first_item
                    topBackground = R.drawable.background_second_item
                }
                // isDarkTheme is read a second time here. When both reads agree, the two cards
                // always end up with different backgrounds.
                val bottomBackground = if (isDarkTheme(impl)) R.drawable.background_second_item else bottomFallback
                val secondTitle = n60.k.b0(R.string.onboarding_notifications_second_notification_example_title, impl)
                val secondMessage = n60.k.b0(R.string.onboarding_notifications_second_notification_example_message, impl)
                val colorsLocal = LocalAppColors
                // The second example's title and message go in the top card, which takes 0 as its
                // first argument. The first example's go in the bottom card, which takes the
                // theme's spacing there. The last arguments differ too, 1 against 0.
                NotificationExampleCard(0.0f, topBackground, secondTitle, secondMessage, (impl.k(colorsLocal) as AppColors).notificationSecond, impl, 0, 1)
                NotificationExampleCard((impl.k(LocalAppDimens) as AppDimens).spacing, bottomBackground,
                        n60.k.b0(R.string.onboarding_notifications_first_notification_example_title, impl),
                        n60.k.b0(R.string.onboarding_notifications_first_notification_example_message, impl),
                        (impl.k(colorsLocal) as AppColors).notificationFirst, impl, 0, 0)
                // p(true) pairs with U() before the column node, and the following p(false) with
                // Q(1452740294) at the start of the branch.
                impl.p(true)
                impl.p(false)
                if (scope.b != helpersHashCode) {
                    app.dispatch.ComposerUtils.sideEffect(onHelpersChanged, impl)
                }
                return unit
            }
        }
    }
}
