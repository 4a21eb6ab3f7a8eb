/*
 * Base for builders that create a media source and pass it to the player through buildRenderers.
 * It composes the upstream stack: an HTTP factory carrying the user agent, wrapped by a default
 * factory that also serves non-HTTP URIs. It also picks the DRM provider for the source. Both
 * pieces take an optional bandwidth meter as transfer listener.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public abstract class RendererBuilder {

    /**
     * Maps true to the player's shared DemoPlayer.BANDWIDTH_METER and false to null, then
     * delegates to the meter overload.
     */
    protected DataSource.Factory buildDataSourceFactory(boolean bandwidthMeter, String userAgent, Context context) {
        return buildDataSourceFactory(bandwidthMeter ? DemoPlayer.BANDWIDTH_METER : null, userAgent, context);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String userAgent) {
        // A null meter is passed through as a null transfer listener, so no transfer reporting
        // happens.
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(bandwidthMeter);
    }

    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String userAgent, Context context) {
        // The same meter goes to both the outer factory and the inner HTTP factory, so HTTP
        // transfers and transfers the outer factory handles both report to it.
        return new DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter, userAgent));
    }

    /**
     * The player's DRM session manager for the media source; the library's default where the
     * player has none.
     */
    protected DrmSessionManagerProvider buildDrmSessionManagerProvider(DemoPlayer player) {
        final DrmSessionManager drmSessionManager = player.getDrmSessionManager();
        // The lambda ignores its media item and returns the same manager for every item the source
        // asks about.
        return drmSessionManager == null ? new DefaultDrmSessionManagerProvider() : mediaItem -> drmSessionManager;
    }

    /**
     * Implementations must create the source, register the player on mainHandler, and end by
     * calling player.onRenderers.
     */
    abstract void buildRenderers(DemoPlayer player, Handler mainHandler);
}
