package com.calbeto.adk.plugins.ads.freewheel.adplayer.request.handlers;

import com.calbeto.adk.plugins.ads.freewheel.adplayer.FreewheelAdPlayer;
import com.calbeto.util.log.debug.Debug;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

/**
 * A request is considered complete when the ad request has been made and all ad slots are available.
 *
 */
public class OnRequestCompleteListener implements IEventListener {

    private IConstants fwConstants;
    private FreewheelAdPlayer.FWAdHandler handler;
    private volatile CountDownLatch latch;


    public OnRequestCompleteListener(IConstants fwConstants, FreewheelAdPlayer.FWAdHandler handler){
        this.fwConstants = fwConstants;
        this.latch = new CountDownLatch(1);
        this.handler = handler;
    }

    /**
     * True once the request event has been handled, whether it succeeded or failed.
     */
    public boolean isComplete(){
        return latch.getCount() < 1;
    }

    /**
     * {@inheritDoc}
     */
    public void run(IEvent event) {

        // the freewheel SDK will publish the REQUEST_COMPLETE event when all slots that are requested for a single advertisement request have been filled. We add an event listener to this event for further manipulation of the slots.
        String type = event.getType();
        // Reads the success flag before the null check on fwConstants below, so that check never
        // guards this line.
        String success = event.getData().get(this.fwConstants.INFO_KEY_SUCCESS()).toString();
        if(this.fwConstants != null) {
            // A success value other than "true", or any other event type, counts as a failure.
            if(this.fwConstants.EVENT_REQUEST_COMPLETE().equals(type) && Boolean.valueOf(success)) {

                // The only thing we care about here
                Debug.get().info("Request completed successfully, releasing Freewheel request complete latch", OnRequestCompleteListener.class.getSimpleName());
                latch.countDown();
            } else {
                Debug.get().error("Request failed. Throwing error.", OnRequestCompleteListener.class.getSimpleName());
                StringBuilder info = new StringBuilder();
                info.append("Freewheel request failed. Type: "+ type);
                info.append(". ");
                info.append("Error data: ");
                // Every key and value from the event data is appended to the error message, each
                // followed by ", ".
                Iterator<String> it = event.getData().keySet().iterator();
                String key;
                while (it.hasNext()) {
                    key = it.next();
                    info.append(key);
                    info.append("=");
                    info.append(event.getData().get(key));
                    info.append(", ");
                }
                // The latch is also released on failure so waiters do not block forever;
                // isComplete then reports true even though the request failed.
                latch.countDown();
                this.handler.onError(new Exception(info.toString()));
            }
        }
    }

    /**
     * Wakes any thread blocked in waitForCompletion, then resets to a new latch that needs one
     * count.
     */
    public void setupLatch(){
        while(latch.getCount() > 0){
            // notify any threads waiting on completion
            latch.countDown();
        }

        latch = new CountDownLatch(1);
    }


    /**
     * Blocks until the request complete event is received.
     * @throws InterruptedException
     */
    public void waitForCompletion() throws InterruptedException{
        latch.await();
    }
}
