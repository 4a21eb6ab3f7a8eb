/*
 * Reacts to each player action from the fragment's view model: buffering is ignored, idle prepares
 * the fragment for playback, and stopped runs the full screen setup. For stopped, it shows
 * content, styles the root view, keeps the screen on, makes sure a player exists and attaches or
 * detaches it from the container view. Once per lifecycle owner, it then launches the
 * lifecycle-bound flow collectors and registers the LiveData observers. Last, it either prepares
 * media for the current moment or starts a load on the view model's IO scope. Most failures are
 * passed to the SDK's global throwable catcher.
 */
package app.moments

import android.view.View
import android.view.WindowManager
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import app.moments.analytics.MomentsInitBlock
import app.moments.analytics.MomentsDefaultBlock
import app.player.BufferingPlayerState
import app.player.EntryType
import app.player.IdlePlayerState
import app.player.PlayerAction
import app.player.StoppedPlayerState
import app.navigation2.HapticFeedbackHelper
import app.activity.ActivityUtils
import playerview.MomentsPlayerContainerView
import app.lifecycle.LiveDataKt
import app.video.VideoFormat

internal class MomentsStateCollector(private val fragment: MomentsFragment) {

    /**
     * The set wraps a WeakHashMap, so an owner drops out once nothing else references it, and
     * membership follows the owner's equals and hashCode.
     */
    private companion object {
        // Lifecycle owners the collectors and observers below were registered for; kept across
        // instances, as a new collector is made for every action.
        val registeredOwners: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())
    }

    /**
     * The when compares by equality against the three singleton instances; any other PlayerAction
     * matches no branch and does nothing.
     */
    suspend fun emit(state: PlayerAction) {
        when (state) {
            BufferingPlayerState.instance -> Unit
            IdlePlayerState.instance -> fragment.prepareForPlayback()
            StoppedPlayerState.instance -> {
                fragment.showContent()
                val binding = fragment.binding
                val momentsArguments = fragment.momentsArguments

                binding.blazeMomentsFirstTimeSlide.visibility = View.GONE

                // The activity flag is applied only while the intro has not been shown.
                if (!momentsArguments.introShown) {
                    ActivityUtils.applyActivityFlag(fragment.activity, true)
                }

                // A null style leaves the root background as it was.
                momentsArguments.style?.let { style ->
                    binding.root.setBackgroundColor(style.backgroundColor)
                }

                fragment.setPlayerType(BlazePlayerType.MOMENTS)

                // If the activity has no window, the keep-screen-on flag is skipped.
                fragment.activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // This assignment has its own catch, so a failure here still lets setupPlayer and
                // every later step run.
                try {
                    fragment.viewModel.playerFactory = fragment.videoManagerFactory
                } catch (tr: Throwable) {

                    BlazeSDK.globalThrowableCatcher.invoke(tr, null)
                }

                fragment.setupPlayer()

                val vm = fragment.viewModel
                // A player is loaded only when none exists, so repeated stopped actions reuse it.
                // Landscape is forced only with a non-null context on a non-tablet device; a null
                // context gives false.
                if (vm.player == null) {
                    val context = fragment.context
                    vm.loadPlayer(
                        enableFullScreen = true,
                        forceLandscape = context != null && !HapticFeedbackHelper.isTablet(context),
                        useFrom = VideoFormat.MP4,
                    )
                }

                // The container must be a MomentsPlayerContainerView for either cast to succeed.
                // If loadPlayer left no player, the container is detached instead.
                vm.player?.let { playerHolder ->
                    (fragment.playerContainerView as MomentsPlayerContainerView).attach(playerHolder.player)
                } ?: (fragment.playerContainerView as MomentsPlayerContainerView).detach()

                // One outer catch covers all launches and registrations, so an exception here
                // skips everything after it in this block. They are made once per lifecycle owner.
                if (registeredOwners.add(fragment.lifecycleOwner)) try {
                    // The owner is added to the set before any launch, so if a launch throws, the
                    // owner still counts as registered and later actions do not try again.
                    fragment.launchOnLifecycle { MomentsStartedLauncher(fragment).run() }
                    fragment.launchOnLifecycle { LaunchOnStartBlock(fragment).run() }
                    fragment.launchOnLifecycle { StartObserveResult(fragment).run() }
                    fragment.launchOnLifecycle { StartedLifecycleLauncher(fragment).run() }
                    fragment.launchOnLifecycle { StateCollectorLauncher(fragment).run() }
                    fragment.launchOnLifecycle { StartObserveBlock(fragment).run() }

                    // All six registrations below use the same owner and cancellables collection,
                    // each pairing one view-model source with one fragment handler.
                    LiveDataKt.addCancellable(
                        vm.momentsLiveData,
                        fragment.lifecycleOwner,
                        fragment.cancellables,
                        fragment.networkStateCallback,
                    )

                    LiveDataKt.addCancellable(
                        vm.dataFlowA,
                        fragment.lifecycleOwner,
                        fragment.cancellables,
                        fragment.onStartDispatcher,
                    )

                    LiveDataKt.addCancellable(
                        vm.liveDataV,
                        fragment.lifecycleOwner,
                        fragment.cancellables,
                        fragment.onPlaybackDispatcher,
                    )

                    LiveDataKt.addCancellable(
                        vm.dataFlowB,
                        fragment.lifecycleOwner,
                        fragment.cancellables,
                        fragment.onEndDispatcher,
                    )

                    LiveDataKt.addCancellable(
                        vm.dataFlowC,
                        fragment.lifecycleOwner,
                        fragment.cancellables,
                        fragment.onErrorDispatcher,
                    )

                    LiveDataKt.addCancellable(
                        vm.adsFlow,
                        fragment.lifecycleOwner,
                        fragment.cancellables,
                        fragment.onCreatedDispatcher,
                    )

                    // These two launches have their own catch, so their failure is reported here;
                    // if the first throws, the second is not launched.
                    try {
                        fragment.launchOnLifecycle { LifecycleViewModelCollector(fragment).run() }
                        fragment.launchOnLifecycle { LifecycleLinkCollector(fragment).run() }
                    } catch (tr: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(tr, null)
                    }
                } catch (tr: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(tr, null)
                }

                val adsConfigType = momentsArguments.adsConfigType
                val requestType = vm.entryParams
                // The entry path needs both an entry type and a current moment. Story and
                // FinishedMoment make the same prepare call with the same flags. Otherwise the
                // load path below is chosen by whether ads are loaded.
                if (requestType != null && vm.currentMoment() != null) {
                    when (requestType) {
                        EntryType.Story -> {
                            vm.basePrepareMediaFor(vm.currentMoment(), true, true)
                        }

                        EntryType.FinishedMoment -> {
                            vm.basePrepareMediaFor(vm.currentMoment(), true, true)
                        }
                    }
                } else {
                    try {
                        if (vm.isAdsLoaded) {
                            // The pending moment id and start are read here, before the IO block
                            // runs, so the block gets the values from this moment.
                            val pendingMomentId = vm.pendingMomentId
                            val start = vm.resolveStart()
                            try {
                                vm.safeViewModelScopeIO {
                                    MomentsInitBlock(
                                        pendingMomentId,
                                        vm,
                                        start,
                                        adsConfigType,
                                    ).invoke()
                                }
                            } catch (tr: Throwable) {
                                BlazeSDK.globalThrowableCatcher.invoke(tr, null)
                            }
                        } else {
                            try {
                                // Without loaded ads, only the view model and the ads config type
                                // are passed on.
                                vm.safeViewModelScopeIO {
                                    MomentsDefaultBlock(vm, adsConfigType).invoke()
                                }
                            } catch (tr: Throwable) {
                                BlazeSDK.globalThrowableCatcher.invoke(tr, null)
                            }
                        }
                    } catch (tr: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(tr, null)
                    }
                }
            }
        }
    }
}
