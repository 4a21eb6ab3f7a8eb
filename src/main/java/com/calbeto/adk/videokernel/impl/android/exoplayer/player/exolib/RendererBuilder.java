package com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Base for source builders; subclasses hand the finished source to the player through onRenderers.
 */
public abstract class RendererBuilder {

    /**
     * true selects DemoPlayer's shared meter, false passes null so transfers are not measured.
     */
    protected DataSource.Factory buildDataSourceFactory(boolean bandwidthMeter, String userAgent, Context context) {
        return buildDataSourceFactory(bandwidthMeter ? DemoPlayer.BANDWIDTH_METER : null, userAgent, context);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String userAgent) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    /**
     * The same meter (or null) goes to both the outer and the HTTP factory, so each transfer is
     * counted by one meter.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter, String userAgent, Context context) {
        return new DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter, userAgent));
    }

    abstract void buildRenderers(DemoPlayer player, Handler mainHandler);
}
