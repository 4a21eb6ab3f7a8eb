/*
 * Renders one of two composable bodies of the notification onboarding screen, chosen by kind: a
 * tournament notifications toggle row, or the screen content laid out with a constraint layout
 * inside the given padding. The constructor that is called sets kind, so the argument order
 * (actions first or state first) picks the body. Both bodies read the same actions dispatcher and
 * NotificationState. The toggle body binds actions to a click lambda, and the content body passes
 * both into ConstraintContentLambda. Each body can return early through K() when its changed bits
 * and x() allow it.
 */
package app.onboarding.notification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.actions.ViewModelEventDispatcher
import app.components.NotificationToggleItem
import app.constraints.ConstraintMeasurePolicy
import app.constraints.DesignInfoLambda
import app.constraints.HelpersChangedLambda
import app.content.ConstraintContentLambda
import app.outlines.ComposeOutlines
import com.telvidor.main.R

class NotificationScreenLambda : k20.m_2 {
    // 0 renders the tournament notifications item, 1 the padded screen content
    val kind: Int
    val actions: ViewModelEventDispatcher
    val state: NotificationState

    /**
     * Putting actions first gives kind 1, the padded content body. The other constructor takes the
     * same parameters in reverse order and gives kind 0.
     */
    constructor(actions: ViewModelEventDispatcher, state: NotificationState) {
        kind = 1
        this.actions = actions
        this.state = state
    }

    constructor(state: NotificationState, actions: ViewModelEventDispatcher) {
        kind = 0
        this.state = state
        this.actions = actions
    }

    /**
     * Only kind 1 uses receiver, as PaddingValues. composerArg must be a ComposerImpl and
     * changedArg a Number, or the casts throw. Every path returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skip test: for changed = 16 the masked value is 16, so x() is asked and, if it
                // is true, K() runs instead of building the row. For changed = 0 or 17, the mask
                // gives 0 or 17, and the row is built.
                if ((changed and 0x51) == 16 && (composer as app.dispatch.ComposerImpl).x()) {
                    (composer as app.dispatch.ComposerImpl).K()
                } else {
                    val title = n60.k.b0(R.string.onboarding_notifications_tournament_notifications_title, composer)
                    val message = n60.k.b0(R.string.onboarding_notifications_tournament_notifications_message, composer)
                    val checked = state.tournamentNotificationsChecked
                    val composerImpl = composer as app.dispatch.ComposerImpl
                    // Between Q and p(false), the click lambda from G() is reused. It is rebuilt
                    // and stored with a0 only when f(actions) is true or the slot holds Empty, so
                    // a new dispatcher gets a lambda bound to it.
                    composerImpl.Q(1203534679)
                    val actions = this.actions
                    val actionsChanged = composerImpl.f(actions)
                    var onClick = composerImpl.G()
                    if (actionsChanged || onClick === runtime.ComposerCompanion.Empty) {
                        onClick = NotificationActionLambda(actions, 0)
                        composerImpl.a0(onClick)
                    }
                    val onClickFunction = onClick as Function0<*>
                    composerImpl.p(false)
                    // checked comes straight from state, so the row shows
                    // tournamentNotificationsChecked as it is in this composition.
                    NotificationToggleItem(title, message, checked, onClickFunction, composerImpl, 0)
                }
                return Unit
            }
            else -> {
                val paddingValues = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the low bits of changed are 0, a 4 or a 2 from f(paddingValues) is merged
                // in, and the result is masked with 0x5b. For example, changed = 0 with f false
                // gives 2, and the body runs. changed = 16 with f false gives 18, so x() decides
                // whether K() skips. changed = 16 with f true gives 16, because the mask drops the
                // 4, so the body runs.
                val dirty = (if ((changed and 0xe) == 0) {
                    changed or (if ((composer as app.dispatch.ComposerImpl).f(paddingValues)) 4 else 2)
                } else {
                    changed
                }) and 0x5b
                if (dirty == 18) {
                    val composerImpl = composer as app.dispatch.ComposerImpl
                    if (composerImpl.x()) {
                        composerImpl.K()
                        return Unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.a_2.i(ui.EmptyModifier.INSTANCE, paddingValues)
                    .j(androidx.compose.foundation.layout.c_2.c)
                val composerImpl = composer as app.dispatch.ComposerImpl
                ComposeOutlines.startGroups(-1003410150, 212064437, composerImpl, false)
                val density = composerImpl.k(m2.d1_2.f) as e3.b_2
                val empty: a1.x0_2 = runtime.ComposerCompanion.Empty
                val measurerSlot = composerImpl.G()
                // measurer and scope are reused from G() and are made through ComposeOutlines only
                // when the slot holds Empty. Unlike the two states below, the value made here is
                // not passed to a0 in this code.
                val measurer = (if (measurerSlot === empty) ComposeOutlines.rememberMeasurer(density, composerImpl) else measurerSlot) as constraint.LayoutScope
                val scopeSlot = composerImpl.G()
                val scope = (if (scopeSlot === empty) ComposeOutlines.rememberScope(composerImpl) else scopeSlot) as k3.h_2
                var remeasureRequester = composerImpl.G()
                if (remeasureRequester === empty) {
                    // remeasureRequester starts as false. Like contentTracker, it is created once
                    // and stored with a0, so the same MutableState reaches ConstraintMeasurePolicy
                    // and HelpersChangedLambda on every later pass.
                    remeasureRequester = app.dispatch.ComposerUtils.mutableStateOf(false, a1.x0_2.q)
                    composerImpl.a0(remeasureRequester)
                }
                val remeasureRequesterState = remeasureRequester as MutableState
                val constraintSetSlot = composerImpl.G()
                val constraintSet = (if (constraintSetSlot === empty) ComposeOutlines.rememberConstraintSet(scope, composerImpl) else constraintSetSlot) as app.constraint.LayoutOwner
                var contentTracker = composerImpl.G()
                if (contentTracker === empty) {
                    contentTracker = app.dispatch.ComposerUtils.mutableStateOf(Unit, a1.x0_2.k)
                    composerImpl.a0(contentTracker)
                }
                val contentTrackerState = contentTracker as MutableState
                // or on Booleans does not short-circuit, so h(measurer) and d(257) both run on
                // every pass. The measure policy is rebuilt when either one is true or the slot
                // holds Empty.
                val invalid = composerImpl.h(measurer) or composerImpl.d(257)
                var measurePolicy = composerImpl.G()
                if (invalid || measurePolicy === empty) {
                    measurePolicy = ConstraintMeasurePolicy(contentTrackerState, measurer, constraintSet, remeasureRequesterState, 6)
                    composerImpl.a0(measurePolicy)
                }
                val policy = measurePolicy as j2.i0_2
                var onHelpersChanged = composerImpl.G()
                if (onHelpersChanged === empty) {
                    // onHelpersChanged is built only when its slot holds Empty, not when the
                    // measurer changes, so it keeps the first remeasureRequesterState and
                    // constraintSet it was given.
                    onHelpersChanged = HelpersChangedLambda(remeasureRequesterState, constraintSet, 6)
                    composerImpl.a0(onHelpersChanged)
                }
                val onHelpersChangedFunction = onHelpersChanged as Function0<*>
                val measurerChanged = composerImpl.h(measurer)
                var semantics = composerImpl.G()
                if (measurerChanged || semantics === empty) {
                    // This lambda is rebuilt whenever h(measurer) is true, so it always wraps the
                    // current measurer. It is attached as the function argument of r2.k.a on the
                    // padded modifier below.
                    semantics = DesignInfoLambda(measurer, 6)
                    composerImpl.a0(semantics)
                }
                // The content lambda gets contentTrackerState, scope, onHelpersChanged, actions
                // and state. The content, the measure policy and the helper callback therefore
                // share the states made above.
                j2.z0_2.a(
                    r2.k.a(modifier, false, semantics as Function1<*, *>),
                    i1.d_2.c(
                        1200550679,
                        ConstraintContentLambda(5, contentTrackerState, scope, onHelpersChangedFunction, this.actions, state),
                        composerImpl,
                    ),
                    policy,
                    composerImpl,
                    48,
                )
                // p(false) runs on every path of this branch that is not skipped, after the layout
                // call and before the return.
                composerImpl.p(false)
                return Unit
            }
        }
    }
}
