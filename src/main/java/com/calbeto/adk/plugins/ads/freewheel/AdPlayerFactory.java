/*
 * Builds FreewheelAdPlayer instances from one fixed set of collaborators captured at construction.
 * Each makeAdPlayer call yields a new player wired to the same activity, parent-view source,
 * configuration, callback handler, media control and configuration proxy. When no proxy is passed
 * in, one FreewheelConfigurationProxyDefaultImpl is created here and shared by every player the
 * factory makes.
 */
package com.calbeto.adk.plugins.ads.freewheel;

import android.app.Activity;

import com.calbeto.adk.plugins.ads.freewheel.adplayer.FreewheelAdPlayer;
import com.calbeto.adk.plugins.ads.freewheel.configuration.FreeWheelConfiguration;
import com.calbeto.adk.plugins.ads.freewheel.configuration.proxy.FreewheelConfigurationProxy;
import com.calbeto.adk.plugins.ads.freewheel.configuration.proxy.FreewheelConfigurationProxyDefaultImpl;
import com.calbeto.adk.plugins.ads.freewheel.controls.FreewheelAdMediaPlayerControl;

public class AdPlayerFactory {

    private final Activity activity;
    private final FreeWheelConfiguration configuration;
    private final FreewheelAdPlayer.HasParentView hasParentView;
    private final FreewheelAdPlayer.FWAdHandler handler;
    private final FreewheelAdMediaPlayerControl freewheelAdMediaPlayerControl;
    /**
     * Never null after construction: it holds either the caller's proxy or the default
     * implementation.
     */
    private FreewheelConfigurationProxy freewheelConfigurationProxyDefault;

    public AdPlayerFactory(final Activity activity,
                           final FreewheelAdPlayer.HasParentView hasParentView,
                           final FreeWheelConfiguration configuration,
                           final FreewheelAdPlayer.FWAdHandler handler,
                           final FreewheelAdMediaPlayerControl freewheelAdMediaPlayerControl,
                           final FreewheelConfigurationProxy freewheelConfigurationProxy) {
        this.activity = activity;
        this.hasParentView = hasParentView;
        this.configuration = configuration;
        this.handler = handler;
        this.freewheelAdMediaPlayerControl = freewheelAdMediaPlayerControl;
        // A null proxy falls back to the default implementation, so players never receive null for
        // it.
        this.freewheelConfigurationProxyDefault = freewheelConfigurationProxy == null ? new FreewheelConfigurationProxyDefaultImpl() : freewheelConfigurationProxy;
    }

    /**
     * Returns a new player on each call. FreeWheelAdvertiserImplementation calls this once at
     * construction and again in prepareAds, after destroying the previous player.
     */
    public FreewheelAdPlayer makeAdPlayer() {
        return new FreewheelAdPlayer(activity, hasParentView, configuration, handler, freewheelConfigurationProxyDefault, freewheelAdMediaPlayerControl);
    }
}
