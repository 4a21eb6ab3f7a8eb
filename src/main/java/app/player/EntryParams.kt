package app.player

/**
 * The parameters with which an entry point, not a widget, opened a player (the player's view
 * applies a widget's player arguments instead); a player opened with them tells the host's
 * delegate when it is dismissed.
 */
class EntryParams
