/*
 * Builds a progressive (single-file) media source for one URI and hands it to the player. The
 * library's default extractors detect the container format, and the player supplies the DRM
 * session manager. The player is registered for media-source events before it receives the source.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class ExtractorRendererBuilder extends RendererBuilder {
    private final Context context;
    private final String userAgent;
    private final Uri uri;
    private boolean enableAudio;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri, boolean enableAudio) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
        this.enableAudio = enableAudio;
    }

    @Override
    void buildRenderers(DemoPlayer player, Handler mainHandler) {
        // Passing false means no bandwidth meter is attached, so these transfers do not feed the
        // shared bandwidth estimate.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(buildDataSourceFactory(false, userAgent, context),
                new DefaultExtractorsFactory()).setDrmSessionManagerProvider(buildDrmSessionManagerProvider(player))
                .createMediaSource(MediaItem.fromUri(uri));
        // Media-source events reach the player on mainHandler's thread, so they are delivered
        // there rather than on the loading thread.
        mediaSource.addEventListener(mainHandler, player);
        player.onRenderers(mediaSource);
    }
}
