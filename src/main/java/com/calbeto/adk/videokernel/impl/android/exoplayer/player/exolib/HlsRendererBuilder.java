/*
 * Builds an HLS media source from a URL string and hands it to the player. The player supplies the
 * DRM session manager, and the player is registered for media-source events before it receives the
 * source. Unlike the extractor builder, its data sources report transfers to the player's shared
 * bandwidth meter.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.calbeto.adk.livessa.LiveContentChangeMonitor;
import com.calbeto.adk.videokernel.impl.android.exoplayer.ExoMediaPlayerControlWrapper;

public class HlsRendererBuilder extends RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final LiveContentChangeMonitor liveContentChangeMonitor;
    private ExoMediaPlayerControlWrapper playerCtrlWrap;

    public HlsRendererBuilder(Context context, String userAgent, String url, ExoMediaPlayerControlWrapper playerCtrlWrap, LiveContentChangeMonitor liveContentChangeMonitor) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.playerCtrlWrap = playerCtrlWrap;
        this.liveContentChangeMonitor = liveContentChangeMonitor;
    }

    @Override
    void buildRenderers(DemoPlayer player, Handler mainHandler) {
        // Passing true attaches DemoPlayer.BANDWIDTH_METER as transfer listener, so HLS segment
        // downloads feed the shared bandwidth estimate.
        MediaSource mediaSource = new HlsMediaSource.Factory(buildDataSourceFactory(true, userAgent, context))
                .setDrmSessionManagerProvider(buildDrmSessionManagerProvider(player)).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        // Events are posted through mainHandler with the player as listener, so the player handles
        // them on that handler's thread.
        mediaSource.addEventListener(mainHandler, player);
        player.onRenderers(mediaSource);
    }

}
