/*
 * Assembles a playing-ready DemoPlayer for one stream URL from collaborators given once at
 * construction. makeDemoPlayer builds the renderer through the factory and creates the player. It
 * applies the start position and attaches a fresh ExoErrorHandler, ExoEventLogger and
 * ExoId3MetadataListener, all reporting to the same playback status handler. It then prepares the
 * player, binds it to the surface and hands it to the control wrapper, which the error handler
 * also keeps updated with player state.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

import android.view.SurfaceHolder;

import com.calbeto.adk.livessa.LiveContentChangeMonitor;
import com.calbeto.adk.videokernel.impl.android.exoplayer.ExoMediaPlayerControlWrapper;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.HasDrmService;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl;

public class DemoPlayerBuilder {

   private final RendererBuilderFactory rendererBuilderFactory;
   private final SurfaceHolder playerSurfaceHolder;
   private final ExoMediaPlayerControlWrapper playerCtrlWrap;
   private final HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler;
   private final DemoPlayer.CaptionListener captionListener;
   private final HasDrmService hasDrmService;
   private final LiveContentChangeMonitor liveContentChangeMonitor;

   /**
    * Only stores the collaborators; each one is shared by every player this builder makes.
    */
   public DemoPlayerBuilder(RendererBuilderFactory rendererBuilderFactory, SurfaceHolder playerSurfaceHolder,
                            ExoMediaPlayerControlWrapper playerCtrlWrap,
                            HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler,
                            DemoPlayer.CaptionListener captionListener, HasDrmService hasDrmService,
                            LiveContentChangeMonitor liveContentChangeMonitor) {
      this.rendererBuilderFactory = rendererBuilderFactory;
      this.playerSurfaceHolder = playerSurfaceHolder;
      this.playerCtrlWrap = playerCtrlWrap;
      this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;
      this.captionListener = captionListener;
      this.hasDrmService = hasDrmService;
      this.liveContentChangeMonitor = liveContentChangeMonitor;
   }

   /**
    * Returns null when the renderer or player cannot be created, so callers must check the result;
    * otherwise the player is prepared and registered with playerCtrlWrap before it is returned.
    */
   public DemoPlayer makeDemoPlayer(String url, String ext, int seekPos, boolean autoPlay, boolean preferExtensionRenderers) {
      DemoPlayer player = null;
      try {
         player = new DemoPlayer(rendererBuilderFactory.makeRenderer(url, ext, preferExtensionRenderers, playerCtrlWrap, liveContentChangeMonitor), rendererBuilderFactory.getContext(), hasDrmService,
                                 hasPlaybackStatusHandler, url);
      } catch (Exception e) {
         return null;
      }
      // Integer.MAX_VALUE is handled apart from ordinary positions: it goes through dvrSeekTo(0L),
      // and initSeek below receives 0 instead of the sentinel.
      if (seekPos == Integer.MAX_VALUE) {
         player.dvrSeekTo(0L);
      }
      else {
         player.seekTo(seekPos);
      }

      // Both listeners get the URL and start their session clock here, so their log timestamps
      // count from player creation.
      ExoEventLogger eventLogger = new ExoEventLogger(rendererBuilderFactory.getContext());
      ExoErrorHandler errorHandler = new ExoErrorHandler(player, playerSurfaceHolder);
      errorHandler.setUrl(url);
      eventLogger.setUrl(url);
      eventLogger.startSession();
      errorHandler.startSession();
      errorHandler.setPlayerControl(playerCtrlWrap);
      errorHandler.setStatusHandler(hasPlaybackStatusHandler);
      eventLogger.setStatusHandler(hasPlaybackStatusHandler);
      // Listeners are registered before prepare() so they are in place for any state change or
      // error it triggers.
      player.addListener(errorHandler);
      player.setCaptionListener(captionListener);
      player.setInfoListener(eventLogger);
      player.setInternalErrorListener(eventLogger);
      player.setMetadataListener(new ExoId3MetadataListener(hasPlaybackStatusHandler));
      player.prepare();
      player.setSurface(playerSurfaceHolder.getSurface());
      player.setPlayWhenReady(autoPlay);

      // The wrapper gets both the low-level control and the player itself; for seekPos 5000
      // initSeek receives 5000, for Integer.MAX_VALUE it receives 0.
      playerCtrlWrap.setMediaPlayerControl(player.getPlayerControl());

      playerCtrlWrap.setDemoPlayer(player);
      playerCtrlWrap.initSeek(seekPos == Integer.MAX_VALUE ? 0 : seekPos);
      return player;

   }

}
