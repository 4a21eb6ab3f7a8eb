package app.main

/**
 * Base of the main screen's actions (LoginClicked, MenuClicked, TeamSelected ...).
 */
abstract class ViewAction
