// Stand-in for the FreeWheel ad SDK (tv.freewheel.ad), an ad service that is not rebuilt: only
// the members the player kit calls. Its ad server has no ads: a request completes with every
// slot empty, and an empty slot ends as soon as it is played.
package tv.freewheel.ad.interfaces;

public interface IAdManager {
    void setServer(String url);

    void setNetwork(int networkId);

    IAdContext newContext();
}
