/*
 * Concrete key pair with no extra behavior, passing both strings upward.
 */
package app.brightcove.player;

public final class PlayerIdentity extends PlayerKeyPair {

    public PlayerIdentity(String first, String second) {
        super(first, second);
    }
}
