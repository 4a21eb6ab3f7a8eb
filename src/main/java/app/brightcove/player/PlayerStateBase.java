/*
 * Empty abstract base type for player state classes to extend.
 */
package app.brightcove.player;

public abstract class PlayerStateBase {
}
