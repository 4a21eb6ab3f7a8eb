package app.article

/**
 * Events the article screen sends to its view model.
 */
sealed class ArticleEvent
