package quiz

import com.torsano.domain.entities.quiz.Quiz

/** The quiz of a page that holds none. */
internal fun Quiz.Companion.empty(): Quiz = Quiz.EMPTY
