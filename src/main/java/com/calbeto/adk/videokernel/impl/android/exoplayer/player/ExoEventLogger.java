/*
 * Logs DemoPlayer diagnostics such as formats, bandwidth, loads, decoder setup and dropped frames
 * to logcat, with times relative to startSession. Internal errors go through one path that first
 * checks wifi. Only onLoadError reaches the playback status handler, raising an error event for
 * network-caused load failures; the other callbacks only log. setStatusHandler and setUrl must be
 * called before a network load error can arrive, as onLoadError uses both.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

import android.content.Context;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.playback.api.data.PlaybackError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Locale;

public class ExoEventLogger implements DemoPlayer.InfoListener, DemoPlayer.InternalErrorListener {

   public interface Callback {
      void call();
   }

   private static final String TAG = "ExoEventLogger";
   /**
    * Two fixed decimals in US style, so 2500 ms logs as "2.50".
    */
   private static final NumberFormat TIME_FORMAT;
   static {
      TIME_FORMAT = NumberFormat.getInstance(Locale.US);
      TIME_FORMAT.setMinimumFractionDigits(2);
      TIME_FORMAT.setMaximumFractionDigits(2);
   }

   /**
    * Used only to reach the connectivity service for the wifi check.
    */
   private Context context;
   /**
    * Zero until startSession runs, so earlier log times count from the elapsedRealtime origin.
    */
   private long sessionStartTimeMs;
   private long[] loadStartTimeMs;
   private String url;
   private HasPlaybackStatusHandler statusHandler;


   public ExoEventLogger(Context context) {
      this.context = context;
      loadStartTimeMs = new long[4];
   }

   public void startSession() {
      sessionStartTimeMs = SystemClock.elapsedRealtime();
      Log.d(TAG, "start [" + 0 + "]");
   }

   // DemoPlayer.InfoListener
   @Override
   public void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs) {
      // The trigger is logged as its raw integer.
      Log.d(TAG, "audioFormat [" + getSessionTimeString() + ", " + format.id + ", " + Integer.toString(trigger) + "]");
   }

   @Override
   public void onAudioTrackInitializationError(AudioSink.InitializationException e) {
      printInternalError("audioTrackInitializationError", e);
   }

   @Override
   public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
      //no op
   }

   @Override
   public void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs) {
   }

   @Override
   public void onAudioTrackWriteError(AudioSink.WriteException e) {
      printInternalError("audioTrackWriteError", e);
   }


   @Override
   public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
      // elapsedMs goes through the same seconds formatting, so a 750 ms sample logs as "0.75";
      // bytes and bitrateEstimate are logged raw.
      Log.d(TAG, "bandwidth [" + getSessionTimeString() + ", " + bytes + ", " + getTimeString(elapsedMs) + ", " +
                 bitrateEstimate + "]");
   }

   @Override
   public void onCryptoError(MediaCodec.CryptoException e) {
      printInternalError("cryptoError", e);
   }

   @Override
   public void onDecoderInitializationError(MediaCodecRenderer.DecoderInitializationException e) {
      printInternalError("decoderInitializationError", e);
   }

   @Override
   public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
      Log.d(TAG, "decoderInitialized [" + getSessionTimeString() + "]");
   }

   @Override
   public void onDrmSessionManagerError(Exception e) {
      printInternalError("drmSessionManagerError", e);
   }

   @Override
   public void onDroppedFrames(int count, long elapsed) {
      Log.d(TAG, "droppedFrames [" + getSessionTimeString() + ", " + count + "]");
   }

   @Override
   public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int formatType, Format format,
                               long mediaStartTimeMs, long mediaEndTimeMs,
                               long elapsedRealtimeMs, long loadDurationMs) {
      // Logs only the session time and source id; the load's sizes, format and durations are not
      // used.
      Log.d(TAG, "loadEnd [" + getSessionTimeString() + ", " + sourceId + ", ]");
   }

   @Override
   public void onLoadError(int sourceId, IOException e) {
      // Only failures whose cause is an HTTP status, timeout or unknown host raise an event,
      // always code 4 with second argument 0, unlike ExoErrorHandler, which sets 1 for a 404.
      // Every load error is logged whatever its cause.
      if(e.getCause() instanceof HttpDataSource.InvalidResponseCodeException
               || e.getCause() instanceof SocketTimeoutException || e.getCause() instanceof UnknownHostException) {
         statusHandler.getOnErrorHandler().fireEvent(new ValueChangeEvent<>(new PlaybackError(4, 0, url)));
      }
      printInternalError("loadError", e);
   }

   @Override
   public void onLoadStarted(int sourceId, long length, int type, int formatType, Format format,
                             long mediaStartTimeMs, long mediaEndTimeMs) {
      Log.d(TAG, "loadStart [" + getSessionTimeString() + ", " + sourceId + ", " + type + ", " + mediaStartTimeMs + ", " + mediaEndTimeMs +
                 "]");
   }

   // DemoPlayer.InternalErrorListener
   @Override
   public void onRendererInitializationError(Exception e) {
      // Renderer setup failures share the internal-error path with the audio, crypto, decoder, DRM
      // and load errors.
      printInternalError("rendererInitError", e);
   }

   /**
    * The wifi banner is written before the error line so it precedes it in logcat. A non-null
    * exception is attached to the Log.e entry and also printed with printStackTrace; a null one
    * produces an extra line saying so.
    */
   private void printInternalError(String type, Exception e) {
      maybePrintWifiDisconnected(type);
      Log.e(TAG, "internalError [" + getSessionTimeString() + ", " + type + "]", e);
      if(e != null) {
         e.printStackTrace();
      }
      else {
         Log.e(TAG, "exception is null");
      }
   }

   // Logs a prominent banner when wifi is unavailable or disconnected, so network drops stand out in logcat.
   private void maybePrintWifiDisconnected(String hint) {
         // Without a connectivity service nothing is logged.
         ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (cm != null) {
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null wifi NetworkInfo, which the platform returns when that network type is
            // unsupported, gives no banner; being unavailable or not connected each trigger it.
            if (wifiInfo != null && (!wifiInfo.isAvailable() || !wifiInfo.isConnected())) {
               Log.e(ExoEventLogger.class.getSimpleName(), "======================================================================");
               Log.e(ExoEventLogger.class.getSimpleName(),
                        " Detected that WIFI was not available or not connected on " + hint);
               Log.e(ExoEventLogger.class.getSimpleName(), "======================================================================");
            }
         }
      }

   private String getSessionTimeString() {
      long sessionTimeMs = SystemClock.elapsedRealtime() - sessionStartTimeMs;
      return getTimeString(sessionTimeMs);
   }

   private String getTimeString(long timeMs) {
      return TIME_FORMAT.format((timeMs) / 1000f);
   }

   /**
    * Takes the interface type, so any HasPlaybackStatusHandler fits here, while ExoErrorHandler
    * needs the default implementation.
    */
   public void setStatusHandler(HasPlaybackStatusHandler statusHandler) {
      this.statusHandler = statusHandler;
   }

   public void setUrl(String url){
      this.url = url;
   }

}
