// vl.StoryPages, vl.StoryPageBinder: the stories kit's story page screen (inner layer, not in the
// tree: no story page fragment stands in it), as the story player's pager shows a story. Each
// story gets the kit's com.torsano.ui.pager.StoryViewModel, and its shown page the page view model
// of its type (an image page's com.torsano.ui.pager.pages.ImageViewModel), kept by the player
// activity and following its lifecycle (a poll page's com.torsano.ui.pager.pages.PollViewModel: its
// options shown, a tapped one the answer, reported as VOTED_POLL through the kit's tracker). An
// image page shows its image; once the image has loaded
// (or failed to) its timer runs while the page is engaged, and at its end the story moves on: to
// its next page, else to the pager's next story, else the player closes (COMPLETED_LAST). The
// player's app being in the background interrupts the stories. A video page
// (com.torsano.ui.pager.pages.VideoViewModel) shows its play card while its video plays in the
// player, and moves on at its end. A quiz page (com.torsano.ui.pager.pages.QuizViewModel) shows its
// image and its question's answers: a tapped one answers it (yi.QuizData, reported as
// QUIZ_QUESTION_ANSWER through the kit's tracker), and the page moves on once
// answered or when its time runs out. The page's share button shares the shown page.
package vl

import android.graphics.drawable.Drawable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.dtos.PageType
import com.torsano.ui.pager.StoryPagerActivity
import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.pages.BasePageViewModel
import com.torsano.ui.pager.pages.ImageViewModel
import com.torsano.ui.pager.pages.PollViewModel
import com.torsano.ui.pager.pages.QuizViewModel
import com.torsano.ui.pager.pages.VideoViewModel
import com.torsano.ui.pager.pages.options
import android.widget.TextView
import kotlinx.coroutines.coroutineScope
import di.ComponentHolder
import dm.StoryTrackerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ll.DownloadService
import ri.WebLinkManager
import ui.StorytellerPlayer

class StoryPages(val activity: StoryPagerActivity) {
    private val player by lazy {
        ExoPlayer.Builder(activity).build().also { exo ->
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = exo.release()
            })
        }
    }
    private val storytellerPlayer by lazy { StorytellerPlayer(player) }

    private fun <T : ViewModel> provide(key: String, type: Class<T>, create: () -> T): T =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = create() as V
        })[key, type]

    fun story(storyId: String): StoryViewModel = provide("story:$storyId", StoryViewModel::class.java) {
        val component = ComponentHolder.component()
        StoryViewModel(
            storyId,
            activity.viewModel,
            StoryPlaybackMode.LIST,
            component.storytellerScopeProvider.get(),
            component.loadingManagerProvider.get(),
            WebLinkManager(activity.applicationContext),
            DownloadService(activity.applicationContext),
            component.loggingService(),
        ).also { model ->
            activity.lifecycle.addObserver(model)
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) { model.getBackgrounded().value = false }
                override fun onStop(owner: LifecycleOwner) { model.getBackgrounded().value = true }
            })
        }
    }

    fun image(story: StoryViewModel, storyId: String, pageId: String): ImageViewModel =
        provide("page:$storyId:$pageId", ImageViewModel::class.java) {
            ImageViewModel(
                activity.viewModel.dataSource,
                story,
                storyId,
                pageId,
                ComponentHolder.component().storytellerScopeProvider.get(),
                storytellerPlayer,
            )
        }

    private val videoPreFetcher = zl.VideoPreFetcher()

    /** The stories' loading manager, whose prefetcher a shown video page registers with. */
    val loadingManager: util.LoadingManager by lazy { ComponentHolder.component().loadingManagerProvider.get() }

    internal fun video(story: StoryViewModel, storyId: String, pageId: String): VideoViewModel =
        provide("page:$storyId:$pageId", VideoViewModel::class.java) {
            val component = ComponentHolder.component()
            VideoViewModel(
                activity.viewModel.dataSource,
                story,
                storyId,
                pageId,
                component.storytellerScopeProvider.get(),
                loadingManager,
                storytellerPlayer,
                component.loggingService(),
            )
        }

    fun poll(story: StoryViewModel, storyId: String, pageId: String): PollViewModel =
        provide("page:$storyId:$pageId", PollViewModel::class.java) {
            PollViewModel(
                activity.viewModel.dataSource,
                story,
                storyId,
                pageId,
                ComponentHolder.component().storytellerScopeProvider.get(),
                storytellerPlayer,
                videoPreFetcher,
            ).also { videoPreFetcher.register(it) }
        }

    internal fun quiz(story: StoryViewModel, storyId: String, pageId: String): QuizViewModel =
        provide("page:$storyId:$pageId", QuizViewModel::class.java) {
            QuizViewModel(
                loadingManager,
                story.playbackMode.mode,
                activity.viewModel.dataSource,
                story,
                storyId,
                pageId,
                ComponentHolder.component().storytellerScopeProvider.get(),
                storytellerPlayer,
            )
        }

    /** The story's page after [page], else the pager's next story, else the player's end. */
    fun next(story: StoryViewModel, shown: Story, page: Page, position: Int) {
        val next = shown.pages.getOrNull(shown.pages.indexOfFirst { it.id == page.id } + 1)
        when {
            next != null -> story.getPageFlow().value = next
            position + 1 < (activity.pager.adapter?.itemCount ?: 0) -> activity.pager.currentItem = position + 1
            else -> activity.viewModel.close(true, ClosedReason.COMPLETED_LAST)
        }
    }
}

class StoryPageBinder(
    private val pages: StoryPages,
    private val holder: StoryPagerAdapter.Holder,
    private val story: Story,
    private val position: Int,
) {
    private var job: Job? = null
    private var shown: BasePageViewModel? = null

    fun bind() {
        val model = pages.story(story.id)
        holder.share.setOnClickListener { model.sharePage() }
        job = pages.activity.lifecycleScope.launch {
            model.getPageFlow().collectLatest { page -> show(model, page) }
        }
    }

    fun unbind() {
        job?.cancel()
        job = null
        release()
        Glide.with(holder.image).clear(holder.image)
    }

    private fun release() {
        shown?.let {
            pages.activity.lifecycle.removeObserver(it)
            it.onDetach()
        }
        shown = null
    }

    private suspend fun show(model: StoryViewModel, page: Page) {
        release()
        holder.options.removeAllViews()
        if (page.type == PageType.POLL) return showPoll(model, page)
        if (page.type == PageType.VIDEO) return showVideo(model, page)
        if (page.type == PageType.QUIZ) return showQuiz(model, page)
        if (page.type != PageType.IMAGE) {
            pages.activity.imageLoaderHolder.load(holder.image, page.playCardUri)
            return
        }
        val image = pages.image(model, story.id, page.id)
        shown = image
        pages.activity.lifecycle.addObserver(image)
        Glide.with(holder.image).load(page.uri).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, item: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                image.isLoaded.value = true
                return false
            }

            override fun onResourceReady(resource: Drawable, item: Any, target: Target<Drawable>?, source: DataSource, isFirstResource: Boolean): Boolean {
                image.isLoaded.value = true
                return false
            }
        }).into(holder.image)
        image.progressTimer.progress.first { it < 1f }
        image.progressTimer.progress.first { it >= 1f }
        pages.next(model, story, page, position)
    }

    /** A video page: its play card while its video plays in the player; its end moves the story on. */
    private suspend fun showVideo(model: StoryViewModel, page: Page) {
        val video = pages.video(model, story.id, page.id)
        shown = video
        pages.loadingManager.prefetcher.register(video)
        pages.activity.lifecycle.addObserver(video)
        pages.activity.imageLoaderHolder.load(holder.image, page.playCardUri)
        video.endedState.first { it }
        pages.next(model, story, page, position)
    }

    /** A poll page: its image and its options; a tapped option is the answer, shown as chosen. */
    private suspend fun showPoll(model: StoryViewModel, page: Page) = coroutineScope {
        val poll = pages.poll(model, story.id, page.id)
        shown = poll
        pages.activity.lifecycle.addObserver(poll)
        pages.activity.imageLoaderHolder.load(holder.image, page.uri)
        val views = poll.options.map { option ->
            TextView(holder.options.context).apply {
                text = option
                setPadding(0, 24, 0, 24)
                setTextColor(android.graphics.Color.WHITE)
                setOnClickListener {
                    if (poll.getSelectedOption().value == null) {
                        poll.isVoting.value = true
                        poll.getSelectedOption().value = option
                        StoryTrackerImpl().track(
                            UserActivity(
                                type = UserActivity.EventType.VOTED_POLL, storyId = story.id, storyTitle = story.title,
                                pageId = page.id, pageType = page.type.label, storyPlaybackMode = model.playbackMode.mode,
                            ),
                        )
                    }
                }
                holder.options.addView(this)
            }
        }
        launch {
            poll.selectedChoice.collect { chosen ->
                views.forEach { it.isSelected = it.text in chosen; it.alpha = if (chosen.isEmpty() || it.isSelected) 1f else 0.5f }
            }
        }
        poll.pollTimer.progress.first { it < 1f }
        poll.pollTimer.progress.first { it >= 1f }
        pages.next(model, story, page, position)
    }

    /** A quiz page: its image and its question's answers; it moves on once answered or when its time is up. */
    private suspend fun showQuiz(model: StoryViewModel, page: Page) = coroutineScope {
        val quiz = pages.quiz(model, story.id, page.id)
        shown = quiz
        pages.activity.lifecycle.addObserver(quiz)
        pages.activity.imageLoaderHolder.load(holder.image, page.uri)
        val views = quiz.answers.orEmpty().map { answer ->
            TextView(holder.options.context).apply {
                text = answer.answer
                tag = answer.id
                setPadding(0, 24, 0, 24)
                setTextColor(android.graphics.Color.WHITE)
                setOnClickListener {
                    val questionId = quiz.quiz.questionId ?: return@setOnClickListener
                    if (quiz.hasSelection()) return@setOnClickListener
                    quiz.dataStore.quizzes[quiz.quiz.quizId]?.answer(questionId, answer.id)
                    StoryTrackerImpl().track(
                        UserActivity(
                            type = UserActivity.EventType.QUIZ_QUESTION_ANSWER, storyId = story.id, storyTitle = story.title,
                            pageId = page.id, pageType = page.type.label, storyPlaybackMode = model.playbackMode.mode,
                            triviaQuizId = quiz.quiz.quizId, triviaQuizQuestionId = questionId, triviaQuizAnswerId = answer.id,
                            triviaQuizTitle = quiz.quiz.title,
                        ),
                    )
                }
                holder.options.addView(this)
            }
        }
        val selected = quiz.selectedAnswerState
        if (selected != null) launch {
            selected.collect { chosen ->
                views.forEach { it.isSelected = it.tag == chosen; it.alpha = if (chosen == null || it.isSelected) 1f else 0.5f }
            }
        }
        combine(quiz.getTimeUpState(), quiz.lockedState ?: MutableStateFlow(false)) { up, locked -> up || locked }.first { it }
        pages.next(model, story, page, position)
    }
}
