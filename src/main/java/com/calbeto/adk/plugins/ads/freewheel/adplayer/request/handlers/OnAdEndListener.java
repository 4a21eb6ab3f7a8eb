/*
 * Turns Freewheel slot-ended events into a latch that a playing thread can block on. run looks up
 * the ended slot by the custom id in the event data and counts the latch down only when the slot's
 * time-position class is preroll, midroll or postroll; any other slot is logged and ignored.
 * setupLatch releases any waiter and installs a fresh latch, so each play must call it before
 * starting and before waiting.
 */
package com.calbeto.adk.plugins.ads.freewheel.adplayer.request.handlers;

import com.calbeto.util.log.debug.Debug;

import java.util.concurrent.CountDownLatch;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * Handles the complete event from a Freewheel Ad slot.
 *
 */
public class OnAdEndListener implements IEventListener {

    /**
     * Volatile because setupLatch swaps it on one thread while run and waitForCompletion read it
     * on others; a waiter keeps the latch it already read.
     */
    private volatile CountDownLatch latch;
    private IConstants fwConstants;
    private IAdContext fwContext;

    public OnAdEndListener(IConstants constants, IAdContext context){
        fwConstants = constants;
        fwContext = context;
        latch = new CountDownLatch(1);
    }

    private boolean checkTimePositionClass(ISlot slot){
        return (slot.getTimePositionClass() == fwConstants.TIME_POSITION_CLASS_PREROLL()
                || slot.getTimePositionClass() == fwConstants.TIME_POSITION_CLASS_MIDROLL()
                || slot.getTimePositionClass() == fwConstants.TIME_POSITION_CLASS_POSTROLL());
    }

    public void run(IEvent event) {

        String slotCustomId = (String)event.getData().get(fwConstants.INFO_KEY_CUSTOM_ID());
        ISlot slot = fwContext.getSlotByCustomId(slotCustomId);

        Debug.get().info("Completed playing slot: ", OnAdEndListener.class.getSimpleName());

        if(checkTimePositionClass(slot)){
            Debug.get().info("Releasing Ad Finished Latch: " + slotCustomId, OnAdEndListener.class.getSimpleName());
            latch.countDown();
        }else{
            Debug.get().warn("Expected Ad completion of type class PREROLL, MIDROLL, or POSTROLL but got " + slot.getTimePositionClass() + ", ignoring.", OnAdEndListener.class.getSimpleName());
        }
    }

    public void setupLatch(){
        // The loop leaves the old latch at zero before it is replaced, so no thread stays blocked
        // on it.
        while(latch.getCount() > 0){
            // notify any threads waiting on completion
            latch.countDown();
        }

        latch = new CountDownLatch(1);
    }


    /**
     * Blocks until the ended event is received.
     * @throws InterruptedException
     */
    public void waitForCompletion() throws InterruptedException{
        latch.await();
    }

}
