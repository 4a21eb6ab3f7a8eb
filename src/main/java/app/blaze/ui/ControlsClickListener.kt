/*
 * Handles taps on the player's control buttons. Each listener is built with a code that picks one
 * action, and every tap first runs the press animation and vibration on the tapped view. The
 * holder's listener, taken as the PlayerFragment, supplies the view model and pager that the
 * action works on. Codes 0 to 5 show the overlay, step back, re-emit the call-to-action state,
 * share, toggle sound and step forward, and any other code closes the player. Throwables raised
 * inside each action's try block go to the SDK's global catcher instead of escaping the click.
 */
package app.blaze.ui

import android.view.View
import app.navigation2.AnimationHelper
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK
import videos.player.PlaybackUiState
import videos.player.VideoPlayerViewModel.Action

/**
 * There is one instance per control, and owner2 is the action code read on every click, so one
 * holder can back several buttons with different codes.
 */
internal class ControlsClickListener(
    private val owner: BlazeVideosPlayerViewHolder,
    private val owner2: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = view
        AnimationHelper.animateAndVibrate(listener)
        val holder = owner
        when (owner2) {
            0 -> {
                val fragment = holder.listener as PlayerFragment
                try {
                    val receiver = fragment.viewModel
                    receiver.sendAction(Action.ShowOverlay(true))
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
                return
            }

            1 -> {
                val fragment = holder.listener as PlayerFragment
                try {
                    val vm = fragment.viewModel
                    vm.sendAction(Action.ShowOverlay(true))
                    val eventTrigger = EventExitTrigger.SKIP_PREVIOUS
                    // The exit trigger is set before the page changes, so code reacting to the
                    // video being left can see SKIP_PREVIOUS rather than an older trigger.
                    vm.exitTrigger = eventTrigger
                    val viewPager = fragment.itemTransition.blazeVideosViewPager
                    // Jumps without smooth scrolling to the page before the current one, for
                    // example from item 3 to item 2.
                    viewPager.setCurrentItem(viewPager.currentItem - 1, false)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
                return
            }

            2 -> {

                val ctaHolder = holder.listener as PlayerFragment
                try {
                    val vm = ctaHolder.viewModel
                    // The screen's ScreenModeEventHandler turns the state over (a null state
                    // stays as it is).
                    vm.ctaVisibilityFlowCopy.tryEmit(vm.ctaStateFlow.value)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
                return
            }

            3 -> {
                val shareHolder = holder.listener as PlayerFragment
                try {
                    val vm = shareHolder.viewModel
                    vm.shareVideo()
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
                return
            }

            4 -> {
                // The requested sound setting is the inverse of the shared soundEnabled flag read
                // at tap time, so if sound is on (true), the view model is asked for false.
                val toggled = BlazeVideosPlayerViewHolder.soundEnabled.not()
                val audioHolder = holder.listener as PlayerFragment
                try {
                    val vm = audioHolder.viewModel
                    vm.sendAction(Action.ShowOverlay(true))
                    vm.onAudioToggled(toggled)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
                return
            }

            5 -> {
                val nextHolder = holder.listener as PlayerFragment
                try {
                    val vm = nextHolder.viewModel
                    vm.sendAction(Action.ShowOverlay(true))
                    val eventTrigger = EventExitTrigger.SKIP_NEXT
                    // This follows the same order as the back button: the trigger is set first,
                    // then the pager moves to the current item plus one.
                    vm.exitTrigger = eventTrigger
                    val viewPager = nextHolder.itemTransition.blazeVideosViewPager
                    viewPager.setCurrentItem(viewPager.currentItem + 1, false)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
                return
            }

            else -> {
                val exitHolder = holder.listener as PlayerFragment
                try {
                    val trigger = EventExitTrigger.CLOSE_BUTTON
                    // This branch is reached by any code other than 0 to 5, and closing goes
                    // through the fragment with CLOSE_BUTTON as the exit trigger.
                    exitHolder.closeWith(trigger)
                } catch (throwable: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                }
            }
        }
    }
}
