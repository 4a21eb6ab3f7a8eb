/*
 * Hosts a ViewPager2 of stories together with a drag-to-dismiss gesture. onCreate inflates the
 * binding, takes its dependencies from ComponentHolder, registers the view model as a lifecycle
 * observer, and starts collectors in lifecycleScope for stories, errors, pager events and
 * playback. Drag events go to handleGestureEvent, which moves, shrinks and fades the pager
 * container as a downward drag grows, then closes through the view model or snaps back on release.
 * finish reports the dismissal with the stored closedReason, and onAttachedToWindow installs the
 * shared-element transitions.
 */
package com.torsano.ui.pager

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.torsano.domain.entities.ClosedReason
import kotlin.math.abs
import kotlin.math.max
import nm.ElementTransition
import nm.TransitionKind
import nm.TransitionListener
import kotlinx.coroutines.launch
import oi.Layouts
import om.StoryPagerBinding
import kotlin.lazy
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import ri.StoryPagerHost
import ri.applyTheme
import vl.AnimationEndAction
import vl.BasePagerActivity
import vl.ContentGestureSpec
import vl.ErrorFlowsCollector
import vl.GestureDrag
import vl.GestureEnd
import vl.GestureEvent
import vl.GestureHandler
import vl.PagerEventsCollector
import vl.PagerFactory
import vl.PagerHandler
import vl.PlaybackCallback
import vl.SimpleAnimatorListener
import vl.StopAction
import vl.StoryFlowsCollector
import vl.StoryPagerViewModelFactory
import vl.ThemeSpec
import vl.TransitionProgressCallback
import xi.DebugTools
import di.ComponentHolder
import kotlinx.coroutines.Job

open class StoryPagerActivity : BasePagerActivity(Layouts.storyPager), StoryPagerHost {
    lateinit var binding: StoryPagerBinding

    /**
     * This getter reads binding, so it throws until onCreate has inflated it.
     */
    final override val pager: ViewPager2
        get() = binding.storytellerStoryPager

    /**
     * The view model is created on first access, which happens in onCreate at
     * lifecycle.addObserver.
     */
    val viewModel: StoryPagerViewModel by viewModels(factoryProducer = StoryPagerViewModelFactory(this))

    val gestureListener = lazy(ContentGestureSpec(this))

    lateinit var pagerFactory: PagerFactory
    /**
     * Holds the last translation applied while s was above 0.4, and is reused once the drag goes
     * past that point.
     */
    var dragOffset = 0f
    /**
     * A value of 1 means no drag, and lower values mean a longer drag. It keeps its value after
     * release.
     */
    var dismissProgress: Float = 0.0f
    /**
     * On release, a progress above 0 and below this value closes the pager, and any other value
     * snaps back.
     */
    val dismissThreshold = 0.75f

    val themeState = lazy(ThemeSpec(this))

    lateinit var debugTools: DebugTools

    var gestureJob: Job? = null
    var collectJob: Job? = null
    var errorJob: Job? = null

    /**
     * While this is null, finish skips the dismissal report.
     */
    var closedReason: ClosedReason? = null

    companion object {
        @JvmStatic
        fun handleGestureEvent(activity: StoryPagerActivity, gestureEvent: GestureEvent) {
            when (gestureEvent) {
                is GestureDrag -> {
                    activity.logger.i("${activity::class.java.simpleName}: onGestureEvent $gestureEvent, distance = ${gestureEvent.distance}", "Storyteller")

                    val d = gestureEvent.distance
                    // Only drags with a positive distance move the container, and all other drags
                    // are ignored.
                    if (d > 0f) {
                        // Worked example with a pager 1000 px high: d = 200 gives progress 0.8,
                        // scale 0.95 (the floor), s 0.64, a translation of 128 px and a background
                        // alpha of 204. d = 400 gives progress 0.6 and s 0.36, so the container
                        // stays at the stored 128 px offset.
                        val progress = 1 - abs(d) / activity.pager.height
                        val scale = max(0.95f, progress)
                        val s = progress * progress

                        // Once s falls to 0.4 or below, the container stops following the finger
                        // and keeps its last offset.
                        if (s > 0.4f) {
                            activity.dragOffset = s * d
                        }
                        val translationY: Float = if (s > 0.4f) {
                            s * d
                        } else {
                            activity.dragOffset
                        }

                        // The offset is measured from the root's top plus its top padding, which
                        // is the same rest position the snap-back animation returns to.
                        val newY = activity.binding.root.y + translationY + activity.binding.root.paddingTop
                        val container = activity.binding.storytellerStoryPagerContainer
                        container.y = newY
                        container.pivotY = 0.0f
                        container.pivotY = 0.0f
                        container.scaleX = scale
                        container.scaleY = scale

                        activity.binding.root.setBackgroundColor(Color.BLACK)
                        // The black background fades toward transparent as progress falls.
                        activity.binding.root.background.alpha = (255 * progress).toInt()

                        activity.dismissProgress = progress
                    }
                }
                is GestureEnd -> {
                    activity.logger.i("${activity::class.java.simpleName}: onGestureEvent $gestureEvent", "Storyteller")

                    // This reset makes the next drag start from no stored offset.
                    activity.dragOffset = 0f

                    val progress = activity.dismissProgress
                    // For example, a release at progress 0.6 closes the pager. At 0.8, or with no
                    // downward drag yet (0), the container animates back.
                    if (progress > 0.0f && progress < activity.dismissThreshold) {
                        activity.viewModel.close(true, ClosedReason.GESTURE)
                    } else {
                        val listener = SimpleAnimatorListener(AnimationEndAction)
                        activity.binding.root.setBackgroundColor(Color.BLACK)
                        // Full opacity is restored before the 100 ms animation back to full size.
                        activity.binding.root.background.alpha = 255

                        activity.binding.storytellerStoryPagerContainer
                                .animate()
                                .y(activity.binding.root.y + activity.binding.root.paddingTop)
                                .scaleX(1f)
                                .scaleY(1f)
                                .setListener(listener)
                                .setDuration(100L)
                    }
                }
            }
        }
    }

    /**
     * The platform finish runs first. The dismissal is then reported only if there is a current
     * story, it is not yet dismissed and a closedReason is set, and the state is completed in
     * every case.
     */
    final override fun finish() {
        super.finish()
        val model = viewModel
        val reason = closedReason
        val state = model.stateFlow.value
        val currentStory = state.currentStory?.value
        if (currentStory != null && !currentStory.isDismissed && reason != null) {
            state.trackDismissed(currentStory, reason)
        }
        model.stateFlow.value.complete()
    }

    /**
     * Returns the pager view model only when its exact class is requested, and null for any other
     * type.
     */
    final override fun <T : ViewModel> provideViewModel(type: Class<T>): T {
        val model = if (type == StoryPagerViewModel::class.java) {
            viewModel
        } else {
            null
        }
        return model as T
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // All three transitions run on the decor view and share one progress callback. Only the
        // enter transition gets the listener that receives the binding and the gesture and pager
        // handlers.
        val transitionCallback = TransitionProgressCallback(this)
        val root = window.decorView
        val gestureHandler = GestureHandler(this)
        val pagerHandler = PagerHandler(this)

        val enterTransition = ElementTransition(root, TransitionKind.ENTER, transitionCallback)
                .addListener(TransitionListener(binding, gestureHandler, pagerHandler))

        val exitTransition = ElementTransition(root, TransitionKind.EXIT, transitionCallback)
        val reenterTransition = ElementTransition(root, TransitionKind.REENTER, transitionCallback)

        window.setSharedElementEnterTransition(enterTransition)
        window.setSharedElementExitTransition(exitTransition)
        // The return transition is built with the REENTER kind.
        window.setSharedElementReturnTransition(reenterTransition)
    }

    final override fun onBackPressed() {
        // This does not call super, so closing is left to the view model with the nav-button
        // reason.
        viewModel.close(true, ClosedReason.NAV_BUTTON_TAPPED)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated first because pager and the shared view both read it.
        binding = StoryPagerBinding.inflate(layoutInflater)
        binding.storytellerStoryPagerSharedView.transitionName = "storyteller_shared"

        val storytellerComponent = ComponentHolder.component()
        // These dependencies are assigned before super.onCreate, so they are already set when the
        // base class's onCreate runs.
        dataSource = storytellerComponent.datasourceManagerProvider.get()

        loggingService = storytellerComponent.loggingServiceProvider.get()
        imageLoaderHolder = storytellerComponent.imageLoaderProvider.get()
        preloadManager = storytellerComponent.preloadManagerProvider.get()
        pagerFactory = storytellerComponent.pagerFactoryProvider.get()
        debugTools = storytellerComponent.debugToolsProvider.get()
        lifecycle.addObserver(viewModel)
        // The loading flag's current value is copied only once here.
        viewModel.isLoading.value = isLoadingFlag.value

        super.onCreate(savedInstanceState)

        // The enter transition stays postponed until supportStartPostponedEnterTransition is
        // called.
        supportPostponeEnterTransition()

        // Any job already in the field is cancelled before it is replaced, so each field tracks
        // only one collector.
        collectJob?.cancel()
        collectJob = lifecycleScope.launch(block = StoryFlowsCollector(this, null))

        errorJob?.cancel()
        errorJob = lifecycleScope.launch(block = ErrorFlowsCollector(this, null))

        // This job is not kept in a field, so it stops only when lifecycleScope ends.
        lifecycleScope.launch(block = PagerEventsCollector(this, null))

        pager.registerOnPageChangeCallback(gestureListener.value)
        // Keeps one page built on each side of the current page.
        pager.offscreenPageLimit = 1
        logger.i("${this::class.java.simpleName}: Lifecycle onCreate, requestedOrientation $requestedOrientation", "Storyteller")

        // Tints the progress bar with the primary colour of the theme resolved for this activity.
        binding.storytellerStoryPagerProgressBar.applyTheme(themeState.value.resolve(this).colors.primary)

        debugTools.attach(binding.storytellerStoryPagerContainer, viewModel, pager, lifecycleScope)

        val storyRepository = viewModel.storyRepository
        // Whenever the story list or the selected story changes, PlaybackCallback receives the
        // latest value of both.
        storyRepository.storiesState
                .combine(storyRepository.selectedStoryState, PlaybackCallback(this, null))
                .launchIn(lifecycleScope)
    }

    final override fun onStop() {
        super.onStop()
        logger.i("${this::class.java.simpleName}: Lifecycle onStop", "Storyteller")

        val model = viewModel
        // This runs in the view model's coroutineScope rather than lifecycleScope, so the work is
        // tied to the view model's lifetime instead of the activity's.
        model.coroutineScope.launch(block = StopAction(model, null))
    }
}
