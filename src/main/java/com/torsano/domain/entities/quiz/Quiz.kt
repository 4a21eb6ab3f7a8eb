/*
 * Models one trivia quiz page built from remote DTOs: either a summary page with title, question
 * count and question ids, or a question page with text, answers and sort order. The two secondary
 * constructors map the DTOs into each kind, sharing companion helpers that fill missing fields
 * with empty defaults. Answer and timeout flags then drive the derived answeredOrTimeout and
 * correctness values.
 */
package com.torsano.domain.entities.quiz

import android.net.Uri
import android.os.Parcelable

import androidx.annotation.Keep

import com.torsano.remote.dtos.PageDto
import com.torsano.remote.dtos.TriviaQuizDto
import com.torsano.remote.dtos.TriviaQuizQuestionDto

import ri.uriFromString

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Quiz(
    val questionId: String? = null,
    val title: String = "",
    val quizId: String,
    val isSummary: Boolean,
    val question: String,
    val background: Uri,
    val sortOrder: Int? = 0,
    val answers: List<QuizAnswer>,
    val questionCount: Int = 0,
    val questionIds: Set<String> = setOf(),
    val answered: Boolean = false,
    val timeout: Boolean = false
) : Parcelable {

    /**
     * Derived from the constructor values and recomputed when unparceled; true once the question
     * was answered or timed out.
     */
    @IgnoredOnParcel
    val answeredOrTimeout = answered || timeout

    // A summary page is never counted as correct; a question is correct when a correct answer was selected.
    @IgnoredOnParcel
    val isCorrect = !isSummary && answers.any { it.isCorrect && it.isSelected }

    /**
     * Returns the background as a one-element list, or an empty list when it is Uri.EMPTY.
     */
    fun getImageUris(): List<Uri> = listOf(background).filter { it != Uri.EMPTY }

    internal companion object {

        @Suppress("ktlint:standard:property-naming")
        @JvmField
        internal val EMPTY =
            Quiz(
                questionId = "",
                title = "",
                quizId = "",
                isSummary = false,
                question = "",
                background = Uri.EMPTY,
                sortOrder = 0,
                answers = listOf()
            )

        /**
         * Uses the page background url, falling back to the playcard url when the first yields
         * null.
         */
        private fun backgroundOf(pageDto: PageDto): Uri =
            pageDto.background.url.uriFromString ?: pageDto.playcardUrl.uriFromString

        private fun questionIdsOf(dto: TriviaQuizDto): Set<String> =
            dto.questions?.map { it.id }?.toSet() ?: setOf()

        /**
         * Answers start unselected; a missing list gives no answers and a missing flag counts as
         * incorrect.
         */
        private fun answersOf(questionDto: TriviaQuizQuestionDto) =
            (questionDto.answers ?: listOf()).map { answerDto ->
                QuizAnswer(
                    id = answerDto.id,
                    isCorrect = answerDto.isCorrect ?: false,
                    answer = answerDto.answer ?: "",
                    isSelected = false
                )
            }
    }

    /**
     * Builds the summary page: it has no question id or answers, and its count and ids come from
     * the quiz's question list.
     */
    internal constructor(
        dto: TriviaQuizDto,
        pageDto: PageDto
    ) : this(
        questionId = null,
        title = dto.title ?: "",
        quizId = dto.id,
        isSummary = true,
        question = "",
        background = backgroundOf(pageDto),
        answers = listOf(),
        questionCount = dto.questions?.size ?: 0,
        questionIds = questionIdsOf(dto)
    )

    /**
     * Builds a question page; questionCount is supplied by the caller, not read from the DTO.
     */
    internal constructor(
        quizDto: TriviaQuizDto,
        questionDto: TriviaQuizQuestionDto,
        pageDto: PageDto,
        questionCount: Int
    ) : this(
        questionId = questionDto.id,
        title = quizDto.title ?: "",
        quizId = quizDto.id,
        isSummary = false,
        question = questionDto.question ?: "",
        background = backgroundOf(pageDto),
        sortOrder = questionDto.sortOrder ?: 0,
        answers = answersOf(questionDto),
        questionCount = questionCount
    )
}
