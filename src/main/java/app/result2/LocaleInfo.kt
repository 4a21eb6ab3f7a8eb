package app.result2

/**
 * The app's language for a device locale, as its web pages and analytics name it.
 */
class LocaleInfo(private val language: String) {
    /** The language code sent with analytics. */
    fun a(): String = language

    /** The language segment of the app's web page addresses. */
    fun languageTag(): String = language
}
