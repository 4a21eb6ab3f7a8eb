// vl.BasePagerActivity, GestureEvent, the StoryPagerActivity's collectors and handlers: the stories
// kit's story player screen layer (inner layer, not in the tree), as StoryPagerActivity calls it.
// The pager shows the data source's stories (PagerFactory's StoryPagerAdapter, a story's shown page
// as its play card and the story's title), follows the story the list opened (PlaybackCallback),
// reports a swipe to another story to the repository (ContentGestureSpec), and closes on the
// view model's close (a CloseEvent with its reason) or on the host's dismissal
// (isRequestingFinish). After the enter transition a downward drag on the pager is handed to
// StoryPagerActivity.handleGestureEvent (GestureHandler).
package vl

import android.animation.Animator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import bj.StorytellerTheme
import clips.SimpleTransitionListener
import com.bumptech.glide.Glide
import com.torsano.Storyteller
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.pager.StoryPagerActivity
import com.torsano.ui.pager.StoryPagerViewModel
import datasource.DataSourceRequest
import datasource.StorytellerDataSource
import datasource.StorytellerDatasourceManager
import di.ComponentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.LoggingService
import om.StoryPagerBinding
import ri.BaseActivity
import ri.StoryPagerHost
import util.LoadingManager

/** The clip player's transition length, which the story player's transitions share. */
typealias TransitionProgressCallback = clips.TransitionDuration

/** A player screen of the kit: its pager's root is its content. */
abstract class BasePagerActivity(layoutId: Int) : BaseActivity(layoutId), StoryPagerHost {
    abstract override val pager: ViewPager2

    lateinit var dataSource: StorytellerDatasourceManager
    lateinit var imageLoaderHolder: ImageLoaderHolder
    lateinit var preloadManager: LoadingManager

    /** Whether the player opens while its stories still load. */
    val isLoadingFlag = kotlinx.coroutines.flow.MutableStateFlow(false)

    val logger: PagerLogger get() = PagerLogger(loggingService)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(pager.rootView)
    }
}

class PagerLogger(private val service: LoggingService) {
    fun i(message: String, tag: String) = service.log(message, tag)
}

/** Loads a page's image into its view. */
class ImageLoaderHolder {
    fun load(view: ImageView, uri: Uri?) {
        Glide.with(view).load(uri).into(view)
    }
}

/** Makes the pager's adapter. */
class PagerFactory {
    fun create(activity: StoryPagerActivity): StoryPagerAdapter = StoryPagerAdapter(activity)
}

/**
 * One page of the pager a story: its title and its shown page, from the kit's page view models
 * (StoryPageBinder): an image page's image for its time, then the story's next page.
 */
class StoryPagerAdapter(private val activity: StoryPagerActivity) : RecyclerView.Adapter<StoryPagerAdapter.Holder>() {
    var stories: List<Story> = emptyList()
        private set

    private val pages = StoryPages(activity)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(oi.R.id.storyteller_story_page_image)
        val title: TextView = view.findViewById(oi.R.id.storyteller_story_page_title)
        val options: android.widget.LinearLayout = view.findViewById(oi.R.id.storyteller_story_page_options)
        val share: View = view.findViewById(oi.R.id.storyteller_story_page_share)
        var binder: StoryPageBinder? = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submit(items: List<Story>) {
        stories = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(oi.Layouts.storyPage, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val story = stories[position]
        holder.title.text = story.title
        holder.binder?.unbind()
        holder.binder = StoryPageBinder(pages, holder, story, position).also { it.bind() }
    }

    override fun onViewRecycled(holder: Holder) {
        holder.binder?.unbind()
        holder.binder = null
    }
}

/** Builds the player's view model on the data source the list opened it from. */
class StoryPagerViewModelFactory(private val activity: StoryPagerActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = ComponentHolder.component()
            val collection = activity.intent.getStringExtra(StorytellerDataSource.EXTRA_DATA_SOURCE).orEmpty()
            val source = activity.dataSource.find(DataSourceRequest(collection)) ?: StorytellerDataSource(DataSourceRequest(collection))
            return StoryPagerViewModel(
                source,
                component.storytellerScopeProvider.get(),
                component.interactionServiceProvider.get(),
                component.screenEvents.get(),
                CoroutineScope(SupervisorJob() + Dispatchers.IO),
            ) as T
        }
    }
}

sealed class GestureEvent

/** A downward drag of [distance] px since the finger went down. */
data class GestureDrag(val distance: Float) : GestureEvent()

data object GestureEnd : GestureEvent()

/** The pager's page changes: the story swiped to becomes the repository's current story. */
class ContentGestureSpec(private val activity: StoryPagerActivity) : () -> ViewPager2.OnPageChangeCallback {
    override fun invoke(): ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val model = activity.viewModel
            val story = model.storyRepository.stories.value.getOrNull(position) ?: return
            model.storyIndex = position
            model.stateFlow.value.selectedStoryIndex.value = position
            model.storyRepository.select(story.id)
        }

        override fun onPageScrollStateChanged(state: Int) {
            activity.viewModel.stateFlow.value.isSwiping.value = state != ViewPager2.SCROLL_STATE_IDLE
        }
    }
}

/** The kit's global theme, which the player's spinner takes its colour from. */
class ThemeSpec(private val activity: StoryPagerActivity) : () -> StorytellerTheme {
    override fun invoke(): StorytellerTheme = Storyteller.globalUiThemeOrDefault(activity)
}

class SimpleAnimatorListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) = onEnd()
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/** Nothing is left to do once the pager has snapped back. */
object AnimationEndAction : () -> Unit {
    override fun invoke() {}
}

/** Hands a downward drag on the pager to StoryPagerActivity.handleGestureEvent. */
class GestureHandler(private val activity: StoryPagerActivity) : () -> Unit {
    override fun invoke() {
        val list = activity.pager.getChildAt(0) as? RecyclerView ?: return
        val slop = ViewConfiguration.get(activity).scaledTouchSlop
        list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            private var startX = 0f
            private var startY = 0f
            private var dragging = false

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = e.rawX
                        startY = e.rawY
                        dragging = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dy = e.rawY - startY
                        if (dy > slop && dy > Math.abs(e.rawX - startX)) dragging = true
                    }
                }
                return dragging
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.actionMasked) {
                    MotionEvent.ACTION_MOVE -> StoryPagerActivity.handleGestureEvent(activity, GestureDrag(e.rawY - startY))
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        dragging = false
                        StoryPagerActivity.handleGestureEvent(activity, GestureEnd)
                    }
                }
            }
        })
    }
}

class PagerHandler(private val activity: StoryPagerActivity) : () -> Unit {
    override fun invoke() {
        activity.pager.isUserInputEnabled = true
    }
}

/** Shows the data source's stories in the pager; the postponed enter transition starts once they are there. */
class StoryFlowsCollector(private val activity: StoryPagerActivity, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.storyRepository.storiesState.collect { stories ->
            val adapter = activity.pager.adapter as? StoryPagerAdapter
                ?: activity.pagerFactory.create(activity).also { activity.pager.adapter = it }
            adapter.submit(stories)
            activity.binding.storytellerStoryPagerProgressBar.visibility = if (stories.isEmpty()) View.VISIBLE else View.GONE
            if (stories.isNotEmpty()) activity.supportStartPostponedEnterTransition()
        }
    }
}

/** The host's dismissal of the player finishes it. */
class ErrorFlowsCollector(private val activity: StoryPagerActivity, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.isRequestingFinish.collect { if (it && !activity.isFinishing) activity.finish() }
    }
}

/** The view model's close: the reason is kept for the dismissal's tracking and the player finishes. */
class PagerEventsCollector(private val activity: StoryPagerActivity, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.storyEvents.collect { event ->
            if (event is CloseEvent && !activity.isFinishing) {
                activity.closedReason = event.reason
                activity.finish()
            }
        }
    }
}

/** Moves the pager to the story the repository shows. */
class PlaybackCallback(private val activity: StoryPagerActivity, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (List<Story>, Story?) -> Unit {
    override suspend fun invoke(stories: List<Story>, selected: Story?) {
        val index = stories.indexOfFirst { it.id == selected?.id }
        if (index >= 0 && activity.pager.currentItem != index) activity.pager.setCurrentItem(index, false)
    }
}

/** The player left the screen: its story pauses. */
class StopAction(private val model: StoryPagerViewModel, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.isPaused = true
    }
}

/** The view model asks the player to close, [animated] or not, for [reason]. */
data class CloseEvent(val animated: Boolean, val reason: ClosedReason)
