package app.player

/**
 * Base type for player actions; no subclasses are declared alongside it.
 */
internal sealed class PlayerAction
