/*
 * Stateless pause event: every instance compares equal to every other, all share one hash, and
 * each prints a fixed fromUser=false label.
 */
package app.brightcove.player;

public final class PausePlayerEvent extends BrightcovePlayerEvent {

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PausePlayerEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is a constant, which matches equals treating all instances as the same value.
        return Boolean.hashCode(false);
    }

    @Override
    public String toString() {
        return "PausePlayer(fromUser=false)";
    }
}
