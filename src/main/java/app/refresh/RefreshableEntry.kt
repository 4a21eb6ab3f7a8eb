package app.refresh

/**
 * An entry of a refreshed list (`app.navigation7.Listed`).
 */
interface RefreshableEntry
