package action

import app.article.ArticleEvent

/** Where the article screen's pieces send what the reader does (a link, the login button). */
fun interface ActionHandler {
    fun onEvent(event: ArticleEvent)
}
