/*
 * Answers player calls while the proxy is in standby mode, or in AD mode without a matching ad
 * control. start fires an overlay-button event instead of playing. pause and seekTo report a
 * PlayerException through the exception listener rather than throwing. The getters return -1 or
 * false for duration, position, buffering, pausing and backward seeking.
 */
package com.calbeto.pdk.state.impl.android.mediaplayerControl;

import android.widget.MediaController;

import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.warming.view.api.shared.HasOverlayButtonValueChangeHandler;
import com.calbeto.pdk.warming.view.api.shared.OverlayButtonValue;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

public class StandbyMediaPlayerControl implements MediaController.MediaPlayerControl, com.calbeto.pdk.player.control.api.HasMediaPlayerControl
{

   private final HasPlayerExceptionListener hasPlayerExceptionListener;
   private final HasOverlayButtonValueChangeHandler changeHandler;

   @Inject
   public StandbyMediaPlayerControl(HasPlayerExceptionListener hasPlayerExceptionListener, HasOverlayButtonValueChangeHandler changeHandler)
   {
      this.hasPlayerExceptionListener = hasPlayerExceptionListener;
      this.changeHandler = changeHandler;
   }

   @Override
   public void start()
   {
      // Requests the overlay button through a new OverlayButtonValue event; no playback begins
      // here.
      changeHandler.getOverlayButtonValueChangeHandler().fireEvent(new ValueChangeEvent<OverlayButtonValue>(new OverlayButtonValue()));
   }

   @Override
   public void pause()
   {
      // Passes codes 0 and 0; the listener receives the error as an event, and the caller returns
      // normally.
      hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("pause() called in Standby Mode", 0, 0)));
   }

   @Override
   public int getDuration()
   {
      return -1;
   }

   @Override
   public int getCurrentPosition()
   {
      Debug.get().debug("StandbyMediaPlayerControl, getCurrentPosition: -1");
      return -1;
   }

   @Override
   public void seekTo(int pos)
   {
      // The proxy caches seeks in standby mode, so this runs when the proxy is in AD mode without
      // a matching ad control, or when this object is called directly.
      hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("seekTo() called in Standby Mode", 0, 0)));
   }

   @Override
   public boolean isPlaying()
   {
      return false;
   }

   @Override
   public int getBufferPercentage()
   {
      return -1;
   }

   @Override
   public boolean canPause()
   {
      return false;
   }

   @Override
   public boolean canSeekBackward()
   {

      return false;
   }

   @Override
   public boolean canSeekForward()
   {
      // Unlike canSeekBackward and canPause, this reports true.
      return true;
   }

   @Override
   public int getAudioSessionId()
   {
      return 0;
   }

   @Override
   public MediaController.MediaPlayerControl asMediaPlayerControl()
   {
      return this;
   }
}
