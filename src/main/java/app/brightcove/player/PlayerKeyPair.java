/*
 * Abstract immutable holder for two strings set once by subclass constructors.
 */
package app.brightcove.player;

public abstract class PlayerKeyPair {

    public final String first;
    public final String second;

    public PlayerKeyPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
