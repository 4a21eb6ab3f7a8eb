/*
 * Routes MediaController calls, text tracks and audio tracks to one of three backends chosen by
 * switchPlayerType: a standby control with empty track lists, the selected ad's control and
 * tracks, or the chaptered content control with the video track implementations. The three
 * current* fields are the shared state every delegating method reads, so the mode set last decides
 * where each call goes. start, pause and non-standby seeks first fire a
 * CustomerMediaControllerRequest to listeners and then delegate. Live status comes from the live
 * control in every mode, and asMediaPlayerControl returns the proxy itself so callers stay inside
 * this routing.
 */
package com.calbeto.pdk.state.impl.android.mediaplayerControl;

import android.widget.MediaController;

import com.calbeto.adk.audiotracks.api.HasAudioTracks;
import com.calbeto.adk.texttracks.api.HasTextTracks;
import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.ads.api.HasAdAudioTracks;
import com.calbeto.pdk.ads.api.HasAdHasAudioTracks;
import com.calbeto.pdk.ads.api.HasAdHasTextTracks;
import com.calbeto.pdk.ads.api.HasAdMediaPlayerControl;
import com.calbeto.pdk.ads.api.HasAdMediaPlayerControls;
import com.calbeto.pdk.ads.api.HasAdTextTracks;
import com.calbeto.pdk.playback.api.metrics.HasPlaybackMetrics;
import com.calbeto.pdk.playback.api.metrics.PlaybackMetrics;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;
import com.calbeto.pdk.state.api.CustomerMediaControllerRequest;
import com.calbeto.pdk.state.api.MediaPlayerControlProxy;
import com.calbeto.pdk.state.impl.android.mediaplayerControl.seekCache.PreloadSeekCache;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayerControlProxyAndroidImpl implements MediaPlayerControlProxy, HasMediaPlayerControl, MediaController.MediaPlayerControl, HasPlaybackMetrics,
        PlaybackMetrics, HasTextTracks, HasAudioTracks
{

   private final HasMediaPlayerControl standbyMediaPlayerControl;
   private final HasMediaPlayerControl chapteredMediaPlayerControl;
   private final HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl;
   private final HasTextTracks hasTextTracksVideoImplementation;
   private final HasAudioTracks hasAudioTracksVideoImplementation;
   /**
    * Id of the ad whose control and tracks AD mode selects; it is read only in switchPlayerType,
    * so it must be set before switching to AD, and a later change takes effect on the next switch.
    */
   private String adMediaControllerId;
   /**
    * Current delegates, reassigned together by switchPlayerType and started on the standby objects
    * in the constructor.
    */
   private HasMediaPlayerControl currentMediaPlayerControl;
   private HasTextTracks currentHasTextTracks;
   private HasAudioTracks currentHasAudioTracks;
   /**
    * Holds a seek requested while no player is active, in standby mode or before any switch.
    */
   private final PreloadSeekCache seekRequestCache;

   /**
    * Ad backends keyed by getId(); a later entry with the same id replaces an earlier one, and an
    * ad may appear in some maps and not in others.
    */
   private final Map<String, HasAdMediaPlayerControl> adMediaPlayerControls = new HashMap<String, HasAdMediaPlayerControl>();
   private final Map<String, HasAdTextTracks> adTextTracks = new HashMap<String, HasAdTextTracks>();
   private final Map<String, HasAdAudioTracks> adAudioTracks = new HashMap<String, HasAdAudioTracks>();

   /**
    * Listeners learn of start, pause and seek requests through this before the request reaches the
    * delegate.
    */
   private final HasValueChangeHandlers<CustomerMediaControllerRequest> customerMediaControllerRequestHandler = new HasValueChangeHandlersTrait<CustomerMediaControllerRequest>();

   private final HasTextTracks hasTextTracksStandBy = new HasTextTracksStandbyImpl();
   private final HasAudioTracks hasAudioTracksStandBy = new HasAudioTracksStandbyImpl();

   /**
    * Null until the first switchPlayerType call.
    */
   private PlayerType playerType;

   @Inject
   public MediaPlayerControlProxyAndroidImpl(
         @Named("standbyMediaPlayerControl") HasMediaPlayerControl standbyMediaPlayerControl,
         @Named("chapteredMediaPlayerControl") HasMediaPlayerControl chapteredMediaPlayerControl,
         @Named("videoKernelLiveMediaPlayerControl") HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl,
         @Named("hasTextTracksVideoImplementation") HasTextTracks hasTextTracksVideoImplementation,
         @Named("hasAudioTracksVideoImplementation") HasAudioTracks hasAudioTracksVideoImplementation,
         HasAdMediaPlayerControls hasAdMediaPlayerControls,
         HasAdHasTextTracks hasAdTextTracks,
         HasAdHasAudioTracks hasAdAudioTracks,
         PreloadSeekCache seekRequestCache)
   {
      this.standbyMediaPlayerControl = standbyMediaPlayerControl;
      this.chapteredMediaPlayerControl = chapteredMediaPlayerControl;
      this.videoKernelLiveMediaPlayerControl = videoKernelLiveMediaPlayerControl;
      this.hasTextTracksVideoImplementation = hasTextTracksVideoImplementation;
      this.hasAudioTracksVideoImplementation = hasAudioTracksVideoImplementation;
      this.seekRequestCache = seekRequestCache;

      for(HasAdMediaPlayerControl adMediaPlayerControl : hasAdMediaPlayerControls.getMediaPlayerControls())
      {
         adMediaPlayerControls.put(adMediaPlayerControl.getId(), adMediaPlayerControl);
      }

      for(HasAdTextTracks adHasTextTracks : hasAdTextTracks.getTextTracks())
      {
         adTextTracks.put(adHasTextTracks.getId(), adHasTextTracks);
      }

      for(HasAdAudioTracks adHasAudioTracks : hasAdAudioTracks.getAudioTracks())
      {
         adAudioTracks.put(adHasAudioTracks.getId(), adHasAudioTracks);
      }

      // Until switchPlayerType is called, calls go to the standby control and the empty track
      // lists. playerType is still null, which seekTo treats as standby.
      currentMediaPlayerControl = standbyMediaPlayerControl;
      currentHasTextTracks = hasTextTracksStandBy;
      currentHasAudioTracks = hasAudioTracksStandBy;
   }

   @Override
   public void pause()
   {
      // The event fires before the delegate pauses, so listeners see the request even when the
      // standby control answers it with an error event.
      customerMediaControllerRequestHandler.fireEvent(new ValueChangeEvent<CustomerMediaControllerRequest>
            (new CustomerMediaControllerRequest(CustomerMediaControllerRequest.Type.PAUSE)));
      currentMediaPlayerControl.asMediaPlayerControl().pause();
   }

   @Override
   public void setAdMediaControllerId(String id)
   {
      this.adMediaControllerId = id;
   }

   @Override
   public void start()
   {
      customerMediaControllerRequestHandler.fireEvent(new ValueChangeEvent<CustomerMediaControllerRequest>
            (new CustomerMediaControllerRequest(CustomerMediaControllerRequest.Type.START)));
      currentMediaPlayerControl.asMediaPlayerControl().start();
   }

   @Override
   public void seekTo(int pos)
   {
      // On live streams only a seek to 0 gets through; any other position is silently dropped
      // before it reaches the cache or a player.
      if (isLive() && pos != 0) return;

      // With no active player the position is only cached: no request event fires and the standby
      // control's seekTo is not called.
      if (playerType == null || playerType.equals(PlayerType.STANDBY))
      {
         seekRequestCache.setSeekLocation(pos);
      }
      else {
         // A failure in a listener is logged and swallowed so that the seek still reaches the
         // delegate below.
         try {
            customerMediaControllerRequestHandler.fireEvent(new ValueChangeEvent<CustomerMediaControllerRequest>
                    (new CustomerMediaControllerRequest(new CustomerMediaControllerRequest.SeekInfo(pos))));
         }
         catch (Exception e) {
            Debug.get().info(String.format("MediaPlayerControlProxyAndroidImpl got exception while processing seek request: %s - " +
                    " message: %s", e.getClass().getSimpleName(), e.getMessage()));
         }
         currentMediaPlayerControl.asMediaPlayerControl().seekTo(pos);
      }
   }

   @Override
   public boolean isPlaying()
   {
      return currentMediaPlayerControl.asMediaPlayerControl().isPlaying();
   }

   @Override
   public int getDuration()
   {
      return currentMediaPlayerControl.asMediaPlayerControl().getDuration();
   }

   @Override
   public int getCurrentPosition()
   {
      return currentMediaPlayerControl.asMediaPlayerControl().getCurrentPosition();
   }

   @Override
   public int getBufferPercentage()
   {
      return currentMediaPlayerControl.asMediaPlayerControl().getBufferPercentage();
   }

   @Override
   public boolean canPause()
   {
      return currentMediaPlayerControl.asMediaPlayerControl().canPause();
   }

   @Override
   public boolean canSeekBackward()
   {

      return currentMediaPlayerControl.asMediaPlayerControl().canSeekBackward();
   }

   @Override
   public boolean canSeekForward()
   {
      return currentMediaPlayerControl.asMediaPlayerControl().canSeekForward();
   }

   @Override
   public int getAudioSessionId()
   {
      // Returns 0 whatever the current delegate is.
      return 0;
   }

   @Override
   public HasValueChangeHandlers<CustomerMediaControllerRequest> getCustomerMediaControllerRequestHandler()
   {
      return customerMediaControllerRequestHandler;
   }

   @Override
   public PlaybackMetrics getPlaybackMetrics()
   {
      // The proxy also implements PlaybackMetrics, so metrics requests return this same object.
      return this;
   }

   @Override
   public PlayerType getPlayerType()
   {
      return playerType;
   }

   @Override
   public void switchPlayerType(PlayerType playerType)
   {
      this.playerType = playerType;
      // playerType is stored before the switch, so a null argument is recorded first and then
      // throws NullPointerException when the enum switch runs.
      switch(playerType)
      {
         case STANDBY:
            currentMediaPlayerControl = standbyMediaPlayerControl;
            currentHasTextTracks = hasTextTracksStandBy;
            currentHasAudioTracks = hasAudioTracksStandBy;
            break;
         case AD:
            // Each of the three lookups falls back to standby on its own. An ad with a player
            // control but no track entries plays through the ad control with empty track lists.
            // With an unknown id the mode is AD, but calls reach the standby control.
            if(adMediaControllerId != null && adMediaPlayerControls.containsKey(adMediaControllerId))
            {
               currentMediaPlayerControl = adMediaPlayerControls.get(adMediaControllerId);
            }
            else
            {
               currentMediaPlayerControl = standbyMediaPlayerControl;
            }

            if(adMediaControllerId != null && adTextTracks.containsKey(adMediaControllerId))
            {
               currentHasTextTracks = adTextTracks.get(adMediaControllerId);
            }
            else
            {
               currentHasTextTracks = hasTextTracksStandBy;
            }

            if(adMediaControllerId != null && adAudioTracks.containsKey(adMediaControllerId))
            {
               currentHasAudioTracks = adAudioTracks.get(adMediaControllerId);
            }
            else
            {
               currentHasAudioTracks = hasAudioTracksStandBy;
            }
            break;
         case CONTENT:
            currentMediaPlayerControl = chapteredMediaPlayerControl;
            currentHasTextTracks = hasTextTracksVideoImplementation;
            currentHasAudioTracks = hasAudioTracksVideoImplementation;
            break;
      }
   }

   @Override
   public boolean isLive()
   {
      // Read from the live control in every mode, so seekTo's live check also applies while an ad
      // or standby is current.
      return videoKernelLiveMediaPlayerControl.asLiveMediaPlayerControl().isLive();
   }

   @Override
   public long getLiveCurrentPosition()
   {
      return videoKernelLiveMediaPlayerControl.asLiveMediaPlayerControl().getLiveCurrentPosition();
   }

   /**
    * Returns the delegate itself, so calls made on it skip the request events this proxy fires.
    */
   public HasMediaPlayerControl getCurrentMediaPlayerControl()
   {
      return currentMediaPlayerControl;
   }

   @Override
   public MediaController.MediaPlayerControl asMediaPlayerControl()
   {
      return this;
   }


   /*
    * This is all implementing text track and audio track retrieving and setting
    */
   @Override
   public TextTrack[] getTextTracks()
   {
      // Reads the delegate chosen by the last switchPlayerType; in standby this is an empty array.
      return currentHasTextTracks.getTextTracks();
   }

   @Override
   public void setTextTrackByIndex(int index)
   {
      currentHasTextTracks.setTextTrackByIndex(index);
   }

   /**
    * Standby track list: returns a new empty array on each call and ignores any selection.
    */
   private static class HasTextTracksStandbyImpl implements HasTextTracks
   {
      @Override
      public TextTrack[] getTextTracks()
      {
         return new TextTrack[0];
      }

      @Override
      public void setTextTrackByIndex(int i)
      {
      }
   }

   @Override
   public AudioTrack[] getAudioTracks()
   {
      return currentHasAudioTracks.getAudioTracks();
   }

   @Override
   public void setAudioTrackByIndex(int index)
   {
      currentHasAudioTracks.setAudioTrackByIndex(index);
   }

   private static class HasAudioTracksStandbyImpl implements HasAudioTracks
   {
      @Override
      public AudioTrack[] getAudioTracks()
      {
         return new AudioTrack[0];
      }

      @Override
      public AudioTrack getCurrentAudioTrack()
      {
         // With no audio tracks there is no current one, so null is returned.
         return null;
      }

      @Override
      public void setAudioTrackByIndex(int i)
      {

      }
   }

   @Override
   public AudioTrack getCurrentAudioTrack()
   {
      return currentHasAudioTracks.getCurrentAudioTrack();
   }
}
