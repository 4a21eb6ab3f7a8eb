package app.article

/**
 * An article event carrying the URL of a tapped link.
 */
data class OnLinkClicked(val url: String) : ArticleEvent()
