package app.article

import android.content.Context
import app.refresh.UiEventSource

/**
 * An article event for a login tap, carrying the Context it came from.
 */
data class OnLoginClicked(val context: Context) : ArticleEvent(), UiEventSource
