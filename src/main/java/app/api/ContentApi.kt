package app.api

import java.util.Locale

/**
 * The CMS content API as the app reads it: [current] is its edition in the language of the
 * device, and [path] that language, the segment that follows a content type in the API's paths
 * (".../text/en").
 */
class ContentApi(private val language: String) {

    fun path(): String = language

    companion object {
        val current: ContentApi
            get() = ContentApi(Locale.getDefault().language)
    }
}
