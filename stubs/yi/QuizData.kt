// yi.QuizData, yi.QuestionData, yi.QuizDataFactory: the stories kit's state of a trivia quiz in the
// player (inner layer, not in the tree): each question's answers, the answer chosen and whether the
// question is locked (answered or timed out), and the quiz's result (its correct answers so far).
package yi

import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.entities.quiz.QuizAnswer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class QuestionData(val answers: List<QuizAnswer>) {
    /** The id of the chosen answer; none until the question is answered. */
    val selectedAnswer = MutableStateFlow<String?>(null)
    val locked = MutableStateFlow(false)
}

class QuizData(val questions: Map<String, QuestionData>, val timeLimit: Int) {
    private val score = MutableStateFlow(0)

    /** The correct answers given so far. */
    val result: StateFlow<Int> get() = score

    /** Answers an open question; a correct answer adds to the result. A locked question stays as it is. */
    fun answer(questionId: String, answerId: String) {
        val question = questions[questionId] ?: return
        if (question.locked.value) return
        question.selectedAnswer.value = answerId
        question.locked.value = true
        if (question.answers.any { it.id == answerId && it.isCorrect }) score.value += 1
    }

    /** A question whose time ran out: locked with no answer. */
    fun timeout(questionId: String) {
        questions[questionId]?.locked?.value = true
    }
}

object QuizDataFactory {
    /** The state of a quiz of the given question pages (none: a quiz with no questions). */
    fun create(pages: List<Quiz> = emptyList(), timeLimit: Int = 0): QuizData =
        QuizData(
            pages.filter { !it.isSummary && it.questionId != null }
                .associate { it.questionId!! to QuestionData(it.answers) },
            timeLimit,
        )
}
