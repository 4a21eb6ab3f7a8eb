// Stand-in for the FreeWheel ad SDK (tv.freewheel.ad), an ad service that is not rebuilt: only
// the members the player kit calls. Its ad server has no ads: a request completes with every
// slot empty, and an empty slot ends as soon as it is played.
package tv.freewheel.ad.interfaces;

import java.util.List;

public interface ISlot {
    String getCustomId();

    int getTimePositionClass();

    List<IAdInstance> getAdInstances();

    double getPlayheadTime();

    double getTotalDuration();

    void play();

    void pause();

    void resume();

    void stop();
}
