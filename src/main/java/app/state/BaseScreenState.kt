package app.state

/**
 * A screen's state kept in storage under [storageKey] (app/melnenex's `ScreenState`): its actions
 * read the key and hand what storage holds under it to [restore].
 */
abstract class BaseScreenState {
    abstract val storageKey: String

    abstract fun restore(stored: String?)
}
