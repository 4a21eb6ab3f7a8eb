// Stand-in for the FreeWheel ad SDK (tv.freewheel.ad), an ad service that is not rebuilt: only
// the members the player kit calls. Its ad server has no ads: a request completes with every
// slot empty, and an empty slot ends as soon as it is played.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.List;

public interface IAdContext {
    IConstants getConstants();

    void setActivity(Activity activity);

    Activity getActivity();

    void registerVideoDisplayBase(FrameLayout base);

    void setProfile(String profile, String userAgent, String userIp, String networkName);

    void addKeyValue(String key, String value);

    void setSiteSection(String siteSectionId, int pageViewRandom, int networkId, int idType, int fallbackId);

    void setVideoAsset(String videoAssetId, double duration, String location, boolean autoPlay, int videoPlayRandom, int networkId,
            int idType, int fallbackId);

    void setVideoAsset(String videoAssetId, double duration, String location, int autoPlayType, int videoPlayRandom, int networkId,
            int idType, int fallbackId, int durationType);

    void addTemporalSlot(String customId, String adUnit, double timePosition, String slotProfile, int cuePointSequence,
            double maxDuration, String acceptPrimaryContentType, String acceptContentType, double minDuration);

    void addEventListener(String type, IEventListener listener);

    void submitRequest(double timeoutSeconds);

    ISlot getSlotByCustomId(String customId);

    List<ISlot> getSlotsByTimePositionClass(int timePositionClass);

    void dispose();
}
