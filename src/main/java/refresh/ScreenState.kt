package refresh

/** The state of a screen held by a RefreshViewModel. */
interface ScreenState
