package com.pl.library.cms.content.data.network

import com.pl.library.cms.content.database.models.quiz.Quiz
import com.pl.library.cms.content.database.models.quiz.QuizResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query



/** Service responsible for sending HTTP requests to quiz endpoints */
interface QuizApiService {

    /**
     * Path is relative to the service's base URL, and the language query defaults to "en" when no
     * language is passed.
     */
    @GET("quizzes")
    fun getQuizzes(
        @Query("language") language: String = "en"
    ): Single<QuizResponse>

    /**
     * The path is the quizzes endpoint followed by the id, relative to the service's base URL.
     */
    @GET("quizzes/{id}")
    fun getQuiz(
        @Path("id") id: Long,
        @Query("language") language: String = "en"
    ): Single<Quiz>

}
