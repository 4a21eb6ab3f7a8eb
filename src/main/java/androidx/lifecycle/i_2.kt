/*
 * Handles each value emitted into a flow according to mode d. Each mode casts both the value and
 * the target e to the types it expects, so they must agree. The modes cover player controls, a
 * user id for analytics, numeric progress, a state machine, interaction tracking, refresh actions
 * and state snapshots.
 */
package androidx.lifecycle

import analytics.AnalyticsTracker
import androidx.media3.ui.PlayerView
import app.entity.UserEntity
import app.dispatch3.q1_2
import player.PlayerUiEvent
import app.refresh.UiAction as RefreshAction
import app.refresh.RefreshViewModel
import app.refresh.UiEventSource
import state.StateSnapshot
import state.StateStore
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Collector shared by several callers; [d] selects how each value is handled.
class i_2(val d: Int, val e: Any?) : FlowCollector<Any?> {

  override suspend fun a(value: Any?) {
    when (d) {
      0 -> {
        val scope = e as h50.r_2
        val producer = scope as h50.q_2
        producer.n.g(value)
      }
      1 -> {
        return when (value as PlayerUiEvent) {
          PlayerUiEvent.ToggleControls -> {
            val ref = e as MutableState<*>
            val view = ref.value as PlayerView?
            if (view == null) return
            // When L is null or its g() is not true, the else branch calls j with the result of
            // i().
            if (
              view.L?.g() == true
            ) {
              view.e()
            } else {
              view.j(view.i())
            }
          }
        }
      }
      2 -> {
        val user = value as UserEntity
        val holder = e as AnalyticsTrackers
        val callback = holder.n as AnalyticsTracker
        // The id is null when the user has no metadata, and that null is still passed on.
        val gigya = user.userMetadataEntity?.gigyaId
        val repo = callback.analytics.a
        repo.e(com.google.android.gms.internal.measurement.m1_2(repo, gigya, 0))
      }
      3 -> {
        // Any Number is accepted; for example, an Int 3 becomes 3.0f.
        val progress = (value as Number).toFloat()
        val helper = e as q1_2
        helper.d.m(progress)
      }
      4 -> {
        val x = value as Unit
        val machine = e as t4.a0_2
        // d(machine, true) is called only when the result of machine.t.d0() is not a t4.b0_2.
        if (machine.t.d0() !is t4.b0_2) {
          t4.a0_2.d(machine, true)
        }
      }
      5 -> {
        val event = value as d0.h_2
        val stack = e as k1.o_2
        // Start-type events are added, and each matching end-type event removes the start it
        // references through a. As a result, e holds only starts whose end has not yet arrived.
        when (event) {
          is HoverInteraction.Enter -> stack.add(event)
          is HoverInteraction.Exit -> stack.remove(event.a)
          is d0.d_2 -> stack.add(event)
          is d0.e_2 -> stack.remove(event.a)
          is d0.l -> stack.add(event)
          is d0.m_2 -> stack.remove(event.a)
          is d0.k -> stack.remove(event.a)
        }
      }
      6 -> {
        val action = value as RefreshAction
        val vm = e as RefreshViewModel
        // Actions that are a UiEventSource go to throttledRefresh; every other action reaches
        // handleAction.
        if (action is UiEventSource) {
          vm.throttledRefresh(action)
        } else if (action !is UiEventSource) {
          vm.handleAction(action)
        }
      }
      else -> {
        val action = value as StateSnapshot
        val viewModel = e as StateStore
        viewModel.latest.set(action)
      }
    }
  }
}
