// datasource.StoryRepository: the stories of a stories kit data source (inner layer, not in the
// tree), read from the kit's backend: GET <storyteller.api.url>stories?categories=a,b, a JSON list
// of stories (com.torsano.remote.dtos.StoryDto), key and user added by ApiKeyInterceptor; each
// story read or not as the user has seen it. A page whose engagement unit names a poll or a trivia
// quiz gets it from GET polls/<id> (PollDto) or triviaQuizzes/<id> (TriviaQuizDto): the poll's
// answers as its options, the quiz's question the page names (none: its summary); a failed read of
// these leaves the page without them. A failed read of the stories leaves the list as it was. The story
// player reads the loaded stories (storiesState, stories), the story it shows (currentStory,
// selectedStoryState, select) and each story's shown page (storyStates, pageChanges); its page
// view models read the same as storyHolders and currentStoryId, and a quiz page its quiz's state
// (quizzes, timeoutQuestion).
package datasource

import android.net.Uri
import com.torsano.data.settings.ApiKeyInterceptor
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.stories.Story
import com.torsano.remote.dtos.EngagementUnitType
import com.torsano.remote.dtos.PageDto
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.PollDto
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.dtos.ShareMethodDto
import com.torsano.remote.dtos.StoryDto
import com.torsano.remote.dtos.TriviaQuizDto
import di.ComponentHolder
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import poll.Poll
import ri.uriFromString
import ym.StoryListItem
import yi.QuizData
import yi.QuizDataFactory

class StoryRepository {
    private val client by lazy {
        OkHttpClient.Builder().addInterceptor(ComponentHolder.get().apiKeyInterceptorProvider.get()).build()
    }
    private val json = Json { ignoreUnknownKeys = true }
    private val work = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val read = mutableSetOf<String>()
    private val data = MutableStateFlow<List<StoryListItem>>(emptyList())

    val storyDisplayData: StateFlow<List<StoryListItem>> = data

    var isLoaded = false
        private set

    val storiesState: StateFlow<List<Story>> = MutableStateFlow(emptyList())
    val stories: StateFlow<List<Story>> get() = storiesState

    /** The story the player shows. */
    val currentStory = MutableStateFlow<Story?>(null)
    val selectedStoryState: StateFlow<Story?> get() = currentStory
    val currentStoryState = MutableStateFlow<StoryState?>(null)

    /** Each loaded story's player state, by story id. */
    var storyStates: Map<String, StoryState> = emptyMap()
        private set

    /** The answer of each poll page, by page id (a holder made for each page asked). */
    val pollAnswers = PollAnswers()

    /** The state of each trivia quiz, by quiz id, made from the loaded stories' pages of that quiz. */
    val quizzes = Quizzes { quizId ->
        storiesState.value.flatMap { it.pages }.filter { it.type == PageType.QUIZ }
            .map { it.engagementData.quiz }.filter { it.quizId == quizId }
    }

    /** A quiz question whose time ran out: locked unanswered, and reported as answered with no answer. */
    fun timeoutQuestion(story: Story, page: Page, quiz: Quiz, playbackMode: String, dataSource: StorytellerDataSource) {
        val questionId = quiz.questionId ?: return
        quizzes[quiz.quizId]?.timeout(questionId)
        dataSource.events.tryEmit(
            UserActivity(
                type = UserActivity.EventType.QUIZ_QUESTION_ANSWER,
                storyId = story.id,
                storyTitle = story.title,
                pageId = page.id,
                pageType = page.type.label,
                storyPlaybackMode = playbackMode,
                triviaQuizId = quiz.quizId,
                triviaQuizQuestionId = questionId,
                triviaQuizTitle = quiz.title,
            ),
        )
    }

    fun storyStatesById(): Map<String, StoryState> = storyStates
    val storyHolders: Map<String, StoryState> get() = storyStates
    val currentStoryId: Flow<String?> get() = currentStory.map { it?.id }

    private val currentPage = MutableSharedFlow<Page?>(extraBufferCapacity = 1)

    /** The shown page each time the player moves to a story (no replay of the last one). */
    fun pageChanges(): Flow<Page?> = currentPage

    /** Shows the story [id] in the player, at the page it was on (its first at the start). */
    fun select(id: String) {
        val state = storyStates[id] ?: return
        currentStory.value = state.story
        currentStoryState.value = state
        currentPage.tryEmit(state.pageFlow.value)
    }

    fun load(categories: List<String>) {
        isLoaded = true
        work.launch {
            val stories = try {
                withContext(Dispatchers.IO) { fetch(categories) }
            } catch (e: IOException) {
                return@launch
            } catch (e: SerializationException) {
                return@launch
            }
            data.value = stories.map { StoryListItem(it, it.id in read) }
            storyStates = stories.associate { it.id to (storyStates[it.id] ?: StoryState(it)) }
            (storiesState as MutableStateFlow).value = stories
        }
    }

    fun story(id: String): Story? = data.value.firstOrNull { it.story.id == id }?.story

    fun markRead(id: String) {
        read += id
        data.value = data.value.map { if (it.story.id == id) it.copy(isRead = true) else it }
    }

    /** The play card of the story's first page, shown while the story loads. */
    fun getSinglePageUri(story: Story): Uri? = story.pages.firstOrNull()?.playCardUri

    private fun fetch(categories: List<String>): List<Story> {
        val url = (ApiKeyInterceptor.baseUrl() + "stories").toHttpUrl().newBuilder()
            .apply { if (categories.isNotEmpty()) addQueryParameter("categories", categories.joinToString(",")) }
            .build()
        return getJson(url, ListSerializer(StoryDto.serializer())).map { dto ->
            Story(dto, dto.pages.map { page(it, dto.id) })
                .copy(readStatus = if (dto.id in read) ReadStatus.READ else ReadStatus.UNREAD)
        }
    }

    /** A story's page, with the poll or trivia quiz that its engagement unit names; without it when that read fails. */
    private fun page(dto: PageDto, storyId: String): Page =
        try { engaged(dto, storyId) } catch (e: IOException) { null } catch (e: SerializationException) { null }
            ?: Page(dto, storyId, ShareMethodDto.LINK)

    private fun engaged(dto: PageDto, storyId: String): Page {
        val unit = dto.engagementUnit
        return when (unit?.unitType) {
            EngagementUnitType.POLL -> getJson(unit("polls", unit.id), PollDto.serializer()).let {
                Page(dto, storyId, ShareMethodDto.LINK, Poll(it.pollId, it.question, it.answers.map { a -> a.title.orEmpty() }, it.backgroundVideoUrl.uriFromString()))
            }
            EngagementUnitType.QUIZ -> getJson(unit("triviaQuizzes", unit.id), TriviaQuizDto.serializer()).let {
                val questions = it.questions.orEmpty()
                val question = questions.firstOrNull { q -> q.id == dto.questionId }
                Page(dto, storyId, ShareMethodDto.LINK, if (question == null) Quiz(it, dto) else Quiz(it, question, dto, questions.size))
            }
            else -> Page(dto, storyId, ShareMethodDto.LINK)
        }
    }

    private fun unit(kind: String, id: String) = (ApiKeyInterceptor.baseUrl() + kind).toHttpUrl().newBuilder().addPathSegment(id).build()

    private fun <T> getJson(url: HttpUrl, serializer: KSerializer<T>): T =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            json.decodeFromString(serializer, response.body!!.string())
        }
}

/** A story as the player shows it: the page on screen and whether the user has dismissed it. */
class StoryState(val story: Story) {
    val pageFlow = MutableStateFlow(story.pages.firstOrNull() ?: Page.EMPTY)
    var isDismissed: Boolean = false

    companion object {
        fun empty() = StoryState(Story.EMPTY)
    }
}

/** The page view models' name of a story's player state. */
typealias StoryHolder = StoryState

/** A poll page's answer: the option the user chose, none until then. */
class PollAnswerHolder {
    val selectedAnswer = MutableStateFlow<String?>(null)

    companion object {
        fun empty() = PollAnswerHolder()
    }
}

class Quizzes(private val pagesOf: (String) -> List<Quiz>) {
    private val quizzes = mutableMapOf<String, QuizData>()

    operator fun get(quizId: String): QuizData? =
        synchronized(quizzes) { quizzes.getOrPut(quizId) { QuizDataFactory.create(pagesOf(quizId)) } }
}

class PollAnswers {
    private val answers = mutableMapOf<String, PollAnswerHolder>()

    operator fun get(pageId: String): PollAnswerHolder? = synchronized(answers) { answers.getOrPut(pageId) { PollAnswerHolder() } }
}
