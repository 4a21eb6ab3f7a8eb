package app.refresh

/**
 * Something the user does on a screen, handed to its view model.
 */
interface UiAction
