package app.ui.config

/**
 * The settings of a card's button that the button configs of this package share: its text, whether
 * it is filled, outlined, has rounded corners and a shadow (`isEnabled`, `isCached`,
 * `isRefreshable`, `isPaged`, the names R8 gave them when it merged this base into
 * app.content.ContentFetcher), and the fill, outline and text colour overrides (`getTags`,
 * `getItems`, `getHeaders`).
 */
abstract class ButtonConfig {
    abstract val title: String

    abstract fun isEnabled(): Boolean

    abstract fun isCached(): Boolean

    abstract fun isRefreshable(): Boolean

    abstract fun isPaged(): Boolean

    abstract fun getTags(): List<Any>

    abstract fun getItems(): List<Any>

    abstract fun getHeaders(): List<Any>
}
