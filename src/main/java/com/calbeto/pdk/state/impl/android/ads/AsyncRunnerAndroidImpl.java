/*
 * Runs ad-controller callbacks on the Android main thread by posting them to a Handler bound to
 * the main looper of the Activity that hosts the injected player view.
 */
package com.calbeto.pdk.state.impl.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.calbeto.pdk.state.impl.shared.ads.impl.AdControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

public class AsyncRunnerAndroidImpl implements AdControllerImpl.AsyncRunner
{
   private final ViewGroup playerView;
   
   @Inject
   public AsyncRunnerAndroidImpl(@Named("playerView") ViewGroup playerView)
   {
      this.playerView = playerView;
   }
   
   @Override
   public void run(final AsyncRunnable runnable)
   {
      // The player view's context must be an Activity or this cast throws; the runnable is queued,
      // not run inline, even when already on the main thread.
      Activity activity = (Activity) playerView.getContext();
      Handler handler  = new Handler(activity.getMainLooper());
      handler.post(new Runnable()
         {
         
            @Override
            public void run()
            {
               runnable.run();
            }
         });
   }
}
