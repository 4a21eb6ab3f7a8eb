package com.pl.library.cms.content.data.network

import com.pl.library.cms.content.database.models.quiz.Quiz
import com.pl.library.cms.content.database.models.quiz.QuizResponse

import e.b.q

import l.s.f_2
import l.s.r
import l.s.s

/** Service responsible for sending HTTP requests to quiz endpoints */
interface QuizApiService {

    /**
     * Path is relative to the service's base URL, and the language query defaults to "en" when no
     * language is passed.
     */
    @f_2("quizzes")
    fun getQuizzes(
        @s("language") language: String = "en"
    ): q<QuizResponse>

    /**
     * The path is the quizzes endpoint followed by the id, relative to the service's base URL.
     */
    @f_2("quizzes/{id}")
    fun getQuiz(
        @r("id") id: Long,
        @s("language") language: String = "en"
    ): q<Quiz>

}
