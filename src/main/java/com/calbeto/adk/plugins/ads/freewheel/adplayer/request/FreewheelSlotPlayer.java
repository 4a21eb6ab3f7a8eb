/*
 * Plays Freewheel ad slots one at a time and blocks the calling thread until each slot ends.
 * playAd finds the slot for an AdInfoBean from its type's time-position class and its slot index.
 * It hands the slot to the media control, reports a playlist built from the slot's ad instances to
 * the handler, then posts slot.play() to the main looper and waits until that call has run. If
 * play succeeded, it then waits on the OnAdEndListener, which the constructor registers for
 * slot-ended events, until the slot ends or destroy releases it. The destroyed flag,
 * curPlayingSlot and the listener are shared between the playing thread and the threads that call
 * stop or destroy.
 */
package com.calbeto.adk.plugins.ads.freewheel.adplayer.request;

import android.os.Handler;

import com.calbeto.adk.plugins.ads.freewheel.adplayer.FreewheelAdPlayer;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.request.handlers.OnAdEndListener;
import com.calbeto.adk.plugins.ads.freewheel.controls.FreewheelAdMediaPlayerControl;
import com.calbeto.pdk.ads.impl.core.AdInfoBean;
import com.calbeto.pdk.ads.impl.core.AdType;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.util.log.debug.Debug;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * Used for playing ads during an ad request.
 *
 */
public class FreewheelSlotPlayer {

    private volatile IAdContext fwContext = null;
    private volatile ISlot curPlayingSlot = null;
    private final FreewheelAdPlayer.FWAdHandler handler;

    OnAdEndListener onAdEndListener;

    /**
     * This map is static, so every instance shares it, and each constructor rewrites its three
     * entries from its own context's constants. An AdType other than PREROLL, MIDROLL or POSTROLL
     * has no entry.
     */
    private static Map<AdType, Integer> adTypeToFWTypeClassMap = new HashMap<>();

    private volatile boolean destroyed = false;

    private volatile CountDownLatch playCalled = null;
    private volatile boolean playFailed = false;

    private final FreewheelAdMediaPlayerControl freewheelAdMediaPlayerControl;

    public FreewheelSlotPlayer(IAdContext context, FreewheelAdPlayer.FWAdHandler handler, FreewheelAdMediaPlayerControl freewheelAdMediaControl){
        this.fwContext = context;
        this.handler = handler;
        this.freewheelAdMediaPlayerControl = freewheelAdMediaControl;

        IConstants constants = context.getConstants();
        adTypeToFWTypeClassMap.put(AdType.PREROLL, constants.TIME_POSITION_CLASS_PREROLL());
        adTypeToFWTypeClassMap.put(AdType.MIDROLL, constants.TIME_POSITION_CLASS_MIDROLL());
        adTypeToFWTypeClassMap.put(AdType.POSTROLL, constants.TIME_POSITION_CLASS_POSTROLL());

        this.onAdEndListener = new OnAdEndListener(constants, context);
        context.addEventListener(constants.EVENT_SLOT_ENDED(), onAdEndListener);
    }

    private ISlot getAdSlot(AdInfoBean bean){
        List<ISlot> slots = fwContext.getSlotsByTimePositionClass(adTypeToFWTypeClassMap.get(bean.getType()));
        // Range check: with 2 slots, size-1 is 1, so index 1 is played and index 2 returns null.
        if(slots == null || slots.size()-1 < bean.getSlotIndex()){
            return null;
        }
        return slots.get(bean.getSlotIndex());
    }

    private void log(String log){
        Debug.get().info(log, FreewheelSlotPlayer.class.getSimpleName());
    }

    private Playlist makePlaylistForSlot(ISlot slot){

        Playlist playlist = new Playlist();

        if(slot == null){
            return playlist;
        }

        List<IAdInstance> adInstances = slot.getAdInstances();

        // Clips are laid end to end. Ad instances of 15.0 and 30.5 seconds become clips spanning 0
        // to 15000 ms and 15000 to 45500 ms.
        int lastEndTime = 0;

        for(IAdInstance instance : adInstances){


            // length in millis
            int clipLength = new Double(((AdInstance)instance).getDuration() * 1000).intValue();
            Clip clip = new Clip();
            playlist.addClip(clip);

            clip.setStartTime(lastEndTime);
            clip.setLength(clipLength);

            lastEndTime = lastEndTime + clipLength;
            clip.setEndTime(lastEndTime);
        }
        return playlist;
    }

    private void playOnMainThread(final ISlot nextSlot){
        // play the slot through freewheel on the main thread
        final CountDownLatch called = playCalled;
        Handler mainHandler = new Handler(fwContext.getActivity().getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    nextSlot.play();
                } catch (Exception e) {
                    // This is set before the countDown in finally, so playAd sees it once await
                    // returns and skips waiting for a slot-ended event.
                    playFailed = true;
                    handler.onError(e);
                } finally {
                    called.countDown();
                }
            }
        });
    }

    /**
     * Permanently stop and free up resources.
     */
    public void destroy(){

        destroyed = true;

        // stop current ad
        if(curPlayingSlot != null){
            curPlayingSlot.stop();
        }

        // free listener
        if(onAdEndListener != null){
            // Counting the old latch down wakes a playAd blocked in waitForCompletion, and playAd
            // then sees destroyed and skips onAdEnd.
            onAdEndListener.setupLatch();
        }

        if(fwContext != null){
            fwContext.dispose();
        }
        onAdEndListener = null;
        fwContext = null;
    }

    public boolean hasSlotForAd(AdInfoBean adInfoBean) {
        return getAdSlot(adInfoBean) != null;
    }

    public void playAd(AdInfoBean adInfoBean) throws InterruptedException {

        if(destroyed){
            return;
        }

        ISlot adSlot = getAdSlot(adInfoBean);

        log("Playing ad slot index " + adInfoBean.getSlotIndex() + " for type " + adInfoBean.getType());

        // prepare the control with the Freewheel slot that will be used
        freewheelAdMediaPlayerControl.setCurrentSlot(adSlot);

        // inform handler with this playlist
        handler.onAdStart(makePlaylistForSlot(adSlot));

        // check wait conditions
        if(adSlot != null){
            log("Playing ad slot with custom id: " + adSlot.getCustomId());
            // Replaces the listener's latch so that waitForCompletion waits for this slot's end
            // instead of returning at once on a latch an earlier slot already counted down.
            onAdEndListener.setupLatch();
            curPlayingSlot = adSlot;

            playFailed = false;
            playCalled = new CountDownLatch(1);
            playOnMainThread(adSlot);
            // Blocks until the posted runnable has called play(), whether or not it threw. playAd
            // must therefore not run on the main thread, or the posted task could never run.
            playCalled.await();

            // block until finished or if stop is called; a destroy while play was pending has
            // already released the listener, so there is nothing to wait for
            if(!playFailed && !destroyed){
                onAdEndListener.waitForCompletion();
            }

            curPlayingSlot = null;

            freewheelAdMediaPlayerControl.setCurrentSlot(null);

            log("Finished playing ad. " + adSlot.getCustomId());
        }else{
            String msg = "Didn't find an Ad slot " + adInfoBean.getSlotIndex() + " for ad type " + adInfoBean.getType() + " skipping ad playback" ;
            log(msg);
            // A missing slot is reported as an error, but control falls through, so the handler
            // still gets onAdEnd.
            this.handler.onError(new Throwable(msg));
        }

        // Skipped after destroy, so the handler is not driven onward once the context is disposed.
        if(!destroyed){
            // let handler continue
            handler.onAdEnd();
        }

    }

    /**
     * This is non blocking
     */
    public void stop(){
        // Only asks the slot to stop; playAd stays blocked until the listener receives the
        // slot-ended event.
        if(curPlayingSlot != null){
            curPlayingSlot.stop();
        }
    }
}
