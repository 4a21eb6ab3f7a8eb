// Stand-in for the FreeWheel ad SDK (tv.freewheel.ad), an ad service that is not rebuilt: only
// the members the player kit calls. Its ad server has no ads: a request completes with every
// slot empty, and an empty slot ends as soon as it is played.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IAdInstance;

public class AdInstance implements IAdInstance {
    private final double duration;

    public AdInstance(double duration) {
        this.duration = duration;
    }

    /** In seconds. */
    public double getDuration() {
        return duration;
    }
}
