// Stand-in for the FreeWheel ad SDK (tv.freewheel.ad), an ad service that is not rebuilt: only
// the members the player kit calls. Its ad server has no ads: a request completes with every
// slot empty, and an empty slot ends as soon as it is played.
package tv.freewheel.ad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * Keeps each ad context's slots and listeners in memory and, with no network call, passes events
 * straight to the listeners registered for their type, on the calling thread; setServer and
 * setNetwork only store their values.
 */
public class AdManager implements IAdManager {

    private static final IConstants CONSTANTS = new IConstants() {
        public int ID_TYPE_FW() { return 0; }
        public int ID_TYPE_CUSTOM() { return 1; }
        public int VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED() { return 1; }
        public int VIDEO_ASSET_DURATION_TYPE_EXACT() { return 0; }
        public int TIME_POSITION_CLASS_PREROLL() { return 1; }
        public int TIME_POSITION_CLASS_MIDROLL() { return 2; }
        public int TIME_POSITION_CLASS_POSTROLL() { return 3; }
        public String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }
        public String EVENT_SLOT_ENDED() { return "slotEnded"; }
        public String INFO_KEY_SUCCESS() { return "success"; }
        public String INFO_KEY_CUSTOM_ID() { return "customId"; }
    };

    private String server;
    private int networkId;

    public static AdManager getInstance(Context context) {
        return new AdManager();
    }

    @Override
    public void setServer(String url) {
        server = url;
    }

    @Override
    public void setNetwork(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public IAdContext newContext() {
        return new AdContext();
    }

    private static final class Event implements IEvent {
        private final String type;
        private final Map<String, Object> data = new HashMap<>();

        Event(String type) {
            this.type = type;
        }

        public String getType() { return type; }

        public Map<String, Object> getData() { return data; }
    }

    private static final class AdContext implements IAdContext {
        private final Map<String, List<IEventListener>> listeners = new HashMap<>();
        private final List<ISlot> slots = new ArrayList<>();
        private Activity activity;

        public IConstants getConstants() { return CONSTANTS; }

        public void setActivity(Activity activity) { this.activity = activity; }

        public Activity getActivity() { return activity; }

        /**
         * These setup calls ignore every argument, while the real SDK sends such values with its
         * ad request.
         */
        public void registerVideoDisplayBase(FrameLayout base) { }

        public void setProfile(String profile, String userAgent, String userIp, String networkName) { }

        public void addKeyValue(String key, String value) { }

        public void setSiteSection(String siteSectionId, int pageViewRandom, int networkId, int idType, int fallbackId) { }

        public void setVideoAsset(String videoAssetId, double duration, String location, boolean autoPlay, int videoPlayRandom,
                int networkId, int idType, int fallbackId) { }

        public void setVideoAsset(String videoAssetId, double duration, String location, int autoPlayType, int videoPlayRandom,
                int networkId, int idType, int fallbackId, int durationType) { }

        public void addTemporalSlot(String customId, String adUnit, double timePosition, String slotProfile, int cuePointSequence,
                double maxDuration, String acceptPrimaryContentType, String acceptContentType, double minDuration) {
            int timePositionClass = "PREROLL".equals(adUnit) ? CONSTANTS.TIME_POSITION_CLASS_PREROLL()
                    : "POSTROLL".equals(adUnit) ? CONSTANTS.TIME_POSITION_CLASS_POSTROLL() : CONSTANTS.TIME_POSITION_CLASS_MIDROLL();
            slots.add(new EmptySlot(this, customId, timePositionClass));
        }

        public void addEventListener(String type, IEventListener listener) {
            List<IEventListener> list = listeners.get(type);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(type, list);
            }
            list.add(listener);
        }

        /**
         * Ignores the timeout and fires requestComplete with success "true" before returning, so
         * only listeners added earlier hear it; the real SDK completes the request later, after
         * the ad server answers.
         */
        public void submitRequest(double timeoutSeconds) {
            Event event = new Event(CONSTANTS.EVENT_REQUEST_COMPLETE());
            event.getData().put(CONSTANTS.INFO_KEY_SUCCESS(), "true");
            fire(event);
        }

        void fire(IEvent event) {
            List<IEventListener> list = listeners.get(event.getType());
            if (list != null) {
                for (IEventListener listener : new ArrayList<>(list)) {
                    listener.run(event);
                }
            }
        }

        public ISlot getSlotByCustomId(String customId) {
            for (ISlot slot : slots) {
                if (slot.getCustomId().equals(customId)) {
                    return slot;
                }
            }
            return null;
        }

        public List<ISlot> getSlotsByTimePositionClass(int timePositionClass) {
            List<ISlot> result = new ArrayList<>();
            for (ISlot slot : slots) {
                if (slot.getTimePositionClass() == timePositionClass) {
                    result.add(slot);
                }
            }
            return result;
        }

        public void dispose() {
            listeners.clear();
            slots.clear();
        }
    }

    private static final class EmptySlot implements ISlot {
        private final AdContext context;
        private final String customId;
        private final int timePositionClass;

        EmptySlot(AdContext context, String customId, int timePositionClass) {
            this.context = context;
            this.customId = customId;
            this.timePositionClass = timePositionClass;
        }

        public String getCustomId() { return customId; }

        public int getTimePositionClass() { return timePositionClass; }

        public List<IAdInstance> getAdInstances() { return new ArrayList<>(); }

        public double getPlayheadTime() { return 0; }

        public double getTotalDuration() { return 0; }

        public void play() {
            Event event = new Event(CONSTANTS.EVENT_SLOT_ENDED());
            event.getData().put(CONSTANTS.INFO_KEY_CUSTOM_ID(), customId);
            context.fire(event);
        }

        public void pause() { }

        public void resume() { }

        public void stop() { }
    }
}
