/*
 * Holds a user agent that must not be null and a list of dates, with equality, hashing and the
 * string form all built from both fields.
 */
package app.heartbeat;

import java.util.ArrayList;

public final class HeartBeatResult {

    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // Only the agent is null-checked; the dates list is stored as the same reference that was
        // passed in.
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        } else {
            throw new NullPointerException("Null userAgent");
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
            if (userAgent.equals(heartBeatResult.userAgent) && usedDates.equals(heartBeatResult.usedDates)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // 0xf4243 is 1000003 in decimal, so the hash is ((agentHash ^ 1000003) * 1000003) ^
        // datesHash.
        return ((userAgent.hashCode() ^ 0xf4243) * 1000003) ^ usedDates.hashCode();
    }

    public final String toString() {
        return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
    }
}
