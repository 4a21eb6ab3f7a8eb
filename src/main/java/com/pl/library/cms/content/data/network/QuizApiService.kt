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
     * The whole path is the id itself, so the quiz is fetched from the base URL plus its id.
     */
    @f_2("{id}")
    fun getQuiz(
        @r("id") id: Long,
        @s("language") language: String = "en"
    ): q<Quiz>

}
