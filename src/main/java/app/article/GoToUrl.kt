package app.article

/**
 * An article effect asking the screen to open the given URL.
 */
data class GoToUrl(val url: String) : ArticleEffect()
