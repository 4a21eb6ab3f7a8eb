/*
 * Decodes a story with an image page and a trivia-quiz page, and wraps each page with MEDIA as the
 * default share method, adding a one-question quiz to the quiz page. The tests check how pages
 * pick their share method, action and quiz background, and how a story chooses its first unread
 * page from a read-status store.
 */
package com.torsano.domain.entities.stories

import android.net.Uri
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.remote.dtos.PageDto
import com.torsano.remote.dtos.ReadStatus
import com.torsano.remote.dtos.ShareMethodDto
import com.torsano.remote.dtos.StoryDto
import com.torsano.remote.dtos.TriviaQuizDto
import com.torsano.remote.dtos.TriviaQuizQuestionDto
import kotlinx.serialization.json.Json
import lm.ReadStatusStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoryTest {
    /**
     * Unknown keys are ignored, so the JSON may carry fields the DTOs do not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The image page sets its own share method; the quiz page sets none and has an empty
     * background URL but a playcard URL.
     */
    private val storyDto = json.decodeFromString(
        StoryDto.serializer(),
        """{"id":"s1","title":"Match day","profilePictureUrl":"https://cdn.example/s1.png",
            "thumbnails":{"small":"https://cdn.example/s.png","medium":"https://cdn.example/m.png","large":""},
            "categories":[{"id":"c1","name":"Football"}],
            "pages":[
              {"id":"p1","type":"image","url":"https://cdn.example/p1.png","showSwipeUpUi":false,"skippable":true,
               "shareMethod":"shareLink","duration":5},
              {"id":"p2","type":"triviaQuiz","url":"","showSwipeUpUi":true,"skippable":false,"swipeUpType":"web",
               "background":{"url":"","playcardUrl":"","type":"none"},"playcardUrl":"https://cdn.example/card.png"}
            ]}"""
    )

    private fun story(): Story {
        val quizDto = TriviaQuizDto("q1", null, "Quiz", listOf(TriviaQuizQuestionDto("qq1", 10, "Who?", 1, null)))
        // MEDIA is the share method a page falls back to when its DTO gives none.
        val pages = listOf(
            Page(storyDto.pages[0], storyDto.id, ShareMethodDto.MEDIA),
            Page(storyDto.pages[1], storyDto.id, ShareMethodDto.MEDIA, Quiz(quizDto, storyDto.pages[1])),
        )
        return Story(storyDto, pages)
    }

    @Test
    fun aPageTakesItsOwnShareMethodAndAQuizFallsBackToThePlaycard() {
        val (image, quiz) = story().pages

        // The image page's own shareLink wins over the MEDIA default.
        assertEquals(ShareMethodDto.LINK, image.shareMethod)
        assertEquals(ShareMethodDto.MEDIA, quiz.shareMethod)
        assertTrue(quiz.hasAction && !image.hasAction)
        // The quiz page's background URL is empty, so the quiz takes the page's playcard URL
        // instead.
        assertEquals(Uri.parse("https://cdn.example/card.png"), quiz.engagementData.quiz.background)
        assertEquals(1, quiz.engagementData.quiz.questionCount)
        assertTrue(quiz.engagementData.quiz.isSummary)
    }

    @Test
    fun theFirstUnreadPageIsShownFirstAndAReadStoryStartsOver() {
        val story = story()
        // The store starts with p1 already read.
        val store = ReadStatusStore(mutableSetOf("p1"))

        assertEquals("p2", story.getFirstUnreadPage(store)?.id)
        store.readPageIds += "p2"
        // With both pages read, the story starts over from its first page.
        assertEquals("p1", story.getFirstUnreadPage(store)?.id)
        assertNull(Story.EMPTY.getFirstUnreadPage(store))
        // The story's own read status does not follow the store: it stays UNREAD even though the
        // store holds both pages.
        assertEquals(ReadStatus.UNREAD, story.readStatus)
    }
}
