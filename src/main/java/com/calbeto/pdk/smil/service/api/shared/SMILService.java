/*
 * Declares an asynchronous playlist fetch: get takes a release URL and a callback that receives
 * success, failure or cancellation, and returns a handle for cancelling.
 */
package com.calbeto.pdk.smil.service.api.shared;

import com.calbeto.adk.lifecycle.HasLifecycle;

import java.net.URL;

public interface SMILService extends HasLifecycle
{

    public interface Callback
    {

        void onSuccess(SMILServiceValue newPlaylist);

        void onFailure(Throwable throwable);
        
        void onCancelled(SMILServiceValue value);

    }

    public interface CallbackRegistration {

    	void cancel();
    }

    CallbackRegistration get(final URL releaseURI, Callback callback);

}
