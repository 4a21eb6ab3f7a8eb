/*
 * Dispatches player events by kind: kind 0 shares a URL, 1 forwards a navigation to the view
 * model, 2 turns an edge-aware direction into a pager scroll or a player exit, 3 and 4 schedule
 * tasks for when the owner is started, and any other kind clears the pending event and calls
 * updatePlayback(false). The event's runtime type must match the kind, or the cast throws.
 */
package app.stories.player

import app.navigation2.ScrollDirection
import app.navigation2.scrollInDirection
import app.playback.PlayableNavigation
import app.share.invokeShareChooser
import app.stories.player2.NavigationDirection
import app.stories.player2.StoryPlayerViewModel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.bumptech.glide.RouteBase

class StoryEventHandler(
    private val owner: StoriesPlayerView,
    private val kind: Int
) : Function1<Any?, kotlin.Unit> {
    
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                val url = event as String?
                if (url != null) {
                    val vm = owner.getViewModel() as StoryPlayerViewModel
                    // A forced pause immediately followed by a forced play, both with autostart
                    // off, runs before the share chooser opens.
                    vm.onForcedPause(autostart = false)
                    val vm2 = owner.getViewModel() as StoryPlayerViewModel
                    vm2.onForcedPlay(autostart = false)
                    invokeShareChooser(owner, url)
                }
            }
            1 -> {
               val type = event as PlayableNavigation
               val vm = owner.getViewModel() as StoryPlayerViewModel
               vm.navigate(type)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val isFirstOrLastAndNavigation = event as Pair<Boolean, NavigationDirection>
                val isFirstOrLast = isFirstOrLastAndNavigation.first
                try {
                    val pager = owner.binding.viewPager
                    when (isFirstOrLastAndNavigation.second.ordinal) {
                        // Ordinal 0 leaves the player at the first or last item with SKIP and
                        // otherwise scrolls one page. RouteBase.Y flips the direction.
                        0 -> if (isFirstOrLast) {
                            owner.exitPlayer(EventExitTrigger.SKIP)
                        } else {
                            scrollInDirection(pager, if (RouteBase.Y(pager)) ScrollDirection.BACKWARD else ScrollDirection.FORWARD)
                        }
                        // Ordinal 1 neither scrolls nor exits.
                        1 -> Unit
                        // Ordinal 2 mirrors ordinal 0: at the edge it exits with
                        // STORIES_COMPLETED, otherwise it scrolls the opposite way, again flipped
                        // by RouteBase.Y.
                        2 -> if (isFirstOrLast) {
                            owner.exitPlayer(EventExitTrigger.STORIES_COMPLETED)
                        } else {
                            scrollInDirection(pager, if (RouteBase.Y(pager)) ScrollDirection.FORWARD else ScrollDirection.BACKWARD)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } catch (e: Throwable) {
                    // Any throw from the pager lookup, the scroll or the exit goes to the SDK's
                    // global catcher instead of escaping the handler.
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            }
            3 -> {
                 val open = event as Boolean
                 owner.whenStarted(FlagUpdateTask(owner, open))
            }
            4 -> {
                 // Only the cast runs; the value is unused, but a non-Boolean still throws.
                 event as Boolean
                 owner.whenStarted(StartedTask(owner))
            }
            else -> {
                event as Boolean
                val vm = owner.getViewModel() as StoryPlayerViewModel
                vm.pendingEvent.i(null)
                vm.updatePlayback(false)
            }
        }
    }
}
