/*
 * Turns DemoPlayer error and state callbacks into events on the playback status handler, and keeps
 * the control wrapper's state and ended flag in step with the player. onError sorts an exception,
 * mostly by its cause, into either a retry or a PlaybackError with a numeric code. onStateChanged
 * records each state and fires completion and buffering events. setPlayerControl and
 * setStatusHandler must be called before the player starts reporting, since both callbacks
 * dereference those fields; DemoPlayerBuilder does this.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

import android.media.MediaCodec;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.calbeto.adk.texttracks.util.TracksUtil;
import com.calbeto.adk.videokernel.impl.android.exoplayer.ExoMediaPlayerControlWrapper;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.data.PlaybackBufferingUpdate;
import com.calbeto.pdk.playback.api.data.PlaybackCompletion;
import com.calbeto.pdk.playback.api.data.PlaybackError;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Locale;

public class ExoErrorHandler implements DemoPlayer.Listener {

   /**
    * Compared with the HTTP response code of an InvalidResponseCodeException to single out a
    * not-found failure.
    */
   public static final int RESPONSE_CODE_NOT_FOUND_404 = 404;
   private ExoMediaPlayerControlWrapper playerControl;
   private HasPlaybackStatusHandlerDefaultImpl statusHandler;
   private String url;

   private final DemoPlayer player;
   private final SurfaceHolder surfaceHolder;


   private static final String TAG = "ExoErrorHandler";
   /**
    * US locale with exactly two decimals, so 1234 ms formats as "1.23" and 1500 ms as "1.50".
    */
   private static final NumberFormat TIME_FORMAT;

   static {
      TIME_FORMAT = NumberFormat.getInstance(Locale.US);
      TIME_FORMAT.setMinimumFractionDigits(2);
      TIME_FORMAT.setMaximumFractionDigits(2);
   }

   /**
    * Set by startSession; before that it is 0, so times count from the elapsedRealtime origin.
    */
   private long sessionStartTimeMs;

   public ExoErrorHandler(DemoPlayer player, SurfaceHolder surfaceHolder) {
      this.player = player;
      this.surfaceHolder = surfaceHolder;
   }

   private String getSessionTimeString() {
      long sessionTimeMs = SystemClock.elapsedRealtime() - sessionStartTimeMs;
      return getTimeString(sessionTimeMs);
   }

   /**
    * Converts milliseconds to seconds as a float; grouping stays on, so 3,600,000 ms becomes
    * "3,600.00".
    */
   private String getTimeString(long timeMs) {
      return TIME_FORMAT.format((timeMs) / 1000f);
   }

   @Override
   public void onError(Exception e) {
      Log.e(TAG, "playerFailed [" + getSessionTimeString() + "]", e);
      if (e.getCause() instanceof MediaCodec.CryptoException) {
         player.prepare();
         player.setSurface(surfaceHolder
                                  .getSurface());
         player.setPlayWhenReady(true);
      }
      else if (e instanceof UnsupportedDrmException) {
         statusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<>(new PlaybackError(2, 0, url)));
      }
      else if (e.getCause() instanceof HttpDataSource.InvalidResponseCodeException
               || e.getCause() instanceof SocketTimeoutException || e.getCause() instanceof UnknownHostException) {
         // The second argument is 1 only for an HTTP 404; other status codes, timeouts and unknown
         // hosts give -1.
         boolean is404 = e.getCause() instanceof HttpDataSource.InvalidResponseCodeException
                         && ((HttpDataSource.InvalidResponseCodeException) e.getCause()).responseCode == RESPONSE_CODE_NOT_FOUND_404;
         statusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<>(new PlaybackError(4, is404 ? 1 : -1, url)));
      }
      else if(e.getCause() instanceof BehindLiveWindowException){
         statusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<>(new PlaybackError(8, 0, url)));
      }
      else if(e.getCause() instanceof IllegalStateException && e.getCause().getMessage() != null && e.getCause().getMessage().contains("DrmSessionManager") && Util.SDK_INT < Build.VERSION_CODES.KITKAT) {
         statusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<>(new PlaybackError(2, 0, url)));
      }
      else {
         statusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<>(new PlaybackError(0, 0, url)));
      }
   }

   @Override
   public void onStateChanged(boolean playWhenReady, int state) {
      Log.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + getStateString(state) + "]");
      // Must be computed before setState overwrites the stored state, otherwise it would always be
      // false.
      boolean stateChanged = playerControl.getState() != state;
      playerControl.setState(state);
      // Ended is cleared when idle or buffering but left unchanged on READY.
      if (state == ExoPlayer.STATE_IDLE || state == ExoPlayer.STATE_BUFFERING) {
         playerControl.setEnded(false);
      }
      // Completion fires on every ENDED report, even when the stored state was already ENDED.
      if (state == ExoPlayer.STATE_ENDED) {
         playerControl.setEnded(true);
         statusHandler.getOnCompletionHandler().fireEvent(new ValueChangeEvent<>(new PlaybackCompletion()));
      }
      // Buffering events fire only on transitions: entering BUFFERING sends true, entering any
      // other state sends false. For example BUFFERING to READY sends false once, and a repeated
      // READY sends nothing.
      if (stateChanged) {
         if (state == ExoPlayer.STATE_BUFFERING) {
            statusHandler.getOnBufferingUpdateHandler().fireEvent(new ValueChangeEvent<>(new PlaybackBufferingUpdate(true)));
         }
         else {
            statusHandler.getOnBufferingUpdateHandler().fireEvent(new ValueChangeEvent<>(new PlaybackBufferingUpdate(false)));
         }
      }
   }

   @Override
   public void onVideoInputFormatChanged(Format format, int trackIndex) {
      // Each new video input format is reported as a rendition switch built from the format and
      // its track index.
      statusHandler.getOnRenditionSwitchedHandler().fireEvent(new ValueChangeEvent<>(TracksUtil.mediaFormatToRendition(format, trackIndex)));
   }

   @Override
   public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
      Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + pixelWidthHeightRatio + "]");
   }

   public void setPlayerControl(ExoMediaPlayerControlWrapper playerControl) {
      this.playerControl = playerControl;
   }

   public void setStatusHandler(HasPlaybackStatusHandlerDefaultImpl statusHandler) {
      this.statusHandler = statusHandler;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public void startSession() {
      sessionStartTimeMs = SystemClock.elapsedRealtime();
      Log.d(TAG, "start [" + 0 + "]");
   }

   /**
    * One-letter codes for the state log line; unknown states show as "?".
    */
   private String getStateString(int state) {
      switch (state) {
         case ExoPlayer.STATE_BUFFERING:
            return "B";
         case ExoPlayer.STATE_ENDED:
            return "E";
         case ExoPlayer.STATE_IDLE:
            return "I";
         case ExoPlayer.STATE_READY:
            return "R";
         default:
            return "?";
      }
   }

}
