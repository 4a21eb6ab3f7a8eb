/*
 * Builds a DASH media source for one URL and hands it to a DemoPlayer. Chunks load through a data
 * source factory made once per builder, and the manifest loads through one made on each build. DRM
 * comes from the player, and the player receives the source's load and format events.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * A {@link RendererBuilder} for DASH.
 */
public class DashRendererBuilder extends RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;
    /**
     * Made once in the constructor and used only for media chunks; the factory passed as the
     * manifest source is built anew on each buildRenderers call.
     */
    private DataSource.Factory mediaDataSourceFactory;

    public DashRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.mediaDataSourceFactory = buildDataSourceFactory(true, userAgent, context);
    }

    @Override
    public void buildRenderers(DemoPlayer player, Handler handler) {
        // Called by DemoPlayer.prepare with its main handler; each call builds a new source from
        // the stored URL.
        MediaSource videoSource = new DashMediaSource.Factory(
                new DefaultDashChunkSource.Factory(this.mediaDataSourceFactory),
                this.buildDataSourceFactory(true, this.userAgent, this.context))
                .setDrmSessionManagerProvider(buildDrmSessionManagerProvider(player))
                .createMediaSource(MediaItem.fromUri(Uri.parse(this.url)));
        // The player is registered before onRenderers prepares it, so load and format callbacks
        // from the first requests reach DemoPlayer on the handler's thread.
        videoSource.addEventListener(handler, player);

        player.onRenderers(videoSource);
    }
}
