/*
 * Holds the state of one IMA ad session: content and ad descriptors set from outside, the SDK's
 * IMA handler, and two flows taken from that handler. Ad events reach eventFlow through an
 * ActionFlow fed with an AdEventTracker bound to this session, then through AdEventFlowWrapper. Ad
 * errors come straight from the handler's error flow. onDestroy stops the player and releases the
 * handler.
 */
package ads.ima.analytics;

import app.actions.ActionFlow;
import com.ixsafen.blazesdk.ads.ima.BlazeImaHandler;
import com.ixsafen.blazesdk.analytics.enums.ContentType;
import com.ixsafen.blazesdk.analytics.enums.WidgetType;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import externalcontent.BlazeExternalContentToShow;
import kotlinx.coroutines.flow.SharedFlow;
import lifecycle.FeatureFlags;
import playback.PlaybackPlayer;
import player.PlayerImpl;

import java.util.Map;

public final class ImaAdsSession extends FeatureFlags {
    public String adTagUrl;
    public String contentTitle;
    public String contentId;
    public WidgetType widgetType;
    public ContentType contentType;
    public Map extras;
    public String sessionId;
    public String videoUrl;
    public String posterUrl;
    public String adSlotId;
    public String adPosition;
    public String adFormat;
    public BlazeExternalContentToShow contentToShow;
    public PlaybackPlayer player;
    /**
     * Field initializers run before the constructor body, so the handler is already set when the
     * constructor reads it.
     */
    public final BlazeImaHandler imaHandler = BlazeSDK.INSTANCE.getImaHandler();
    public final AdEventFlowWrapper eventFlow;
    public final SharedFlow errorFlow;

    public ImaAdsSession() {
        SharedFlow flow = null;
        SharedFlow imaAdEvent;
        BlazeImaHandler blazeImaHandler = this.imaHandler;
        AdEventFlowWrapper adEventFlowWrapper = null;
        // With no handler, or with a handler that has no ad-event flow, eventFlow stays null, so
        // callers must check it before collecting.
        if (blazeImaHandler != null && (imaAdEvent = blazeImaHandler.getImaAdEvent()) != null) {
            AdEventTracker adEventTracker = new AdEventTracker(this);
            ActionFlow flowOperator = new ActionFlow(6, imaAdEvent, adEventTracker);
            adEventFlowWrapper = new AdEventFlowWrapper(flowOperator);
        }
        this.eventFlow = adEventFlowWrapper;
        if (blazeImaHandler != null) {
            flow = blazeImaHandler.getAdErrorEvent();
        }
        this.errorFlow = flow;
    }

    @Override // lifecycle.FeatureFlags
    public final void onDestroy() {
        PlaybackPlayer playbackPlayer = this.player;
        if (playbackPlayer != null) {
            ((PlayerImpl) playbackPlayer).stopPlayback();
        }
        // Cleared so a destroyed session keeps no player reference, and a second onDestroy then
        // skips the stop call.
        this.player = null;
        BlazeImaHandler blazeImaHandler = this.imaHandler;
        if (blazeImaHandler != null) {
            blazeImaHandler.release();
        }
    }
}
