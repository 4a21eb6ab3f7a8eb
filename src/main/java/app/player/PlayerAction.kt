package app.player

/**
 * Base type for player actions: the Java states beside it (idle, buffering, stopped), one shared
 * instance each.
 */
internal abstract class PlayerAction
