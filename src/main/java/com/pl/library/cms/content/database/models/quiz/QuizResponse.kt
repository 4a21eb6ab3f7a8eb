package com.pl.library.cms.content.database.models.quiz

import com.pl.library.cms.base.model.PagedList

/**
 * <p> Wrapper for Quiz Response with paging. </p>
 *
 * @param pagedResult List of {@link Quiz} with paging information {@link PagedList}
 *
 */
data class QuizResponse(
        val pagedResult: PagedList<Quiz>
)
