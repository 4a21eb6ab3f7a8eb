/*
 * Passes each ad request setting straight to the FreeWheel ad context supplied through
 * setFreeWheelAdContext, adding no checks or state of its own. The context must be set before any
 * other method is called, because every other method dereferences it.
 */
package com.calbeto.adk.plugins.ads.freewheel.configuration.proxy;

import tv.freewheel.ad.interfaces.IAdContext;

public class FreewheelConfigurationProxyDefaultImpl implements FreewheelConfigurationProxy {

    /**
     * Null until the first setFreeWheelAdContext call; each later call replaces it, so subsequent
     * calls go to the newest context.
     */
    private IAdContext fwContext;

    @Override
    public void addKeyValue(String name, String value) {
        this.fwContext.addKeyValue(name, value);
    }

    @Override
    public void setFreeWheelAdContext(IAdContext fwContext) {
        this.fwContext = fwContext;
    }

    @Override
    public void setProfile(String userId, String userAgent, String userIp, String networkName) {
        this.fwContext.setProfile(userId, userAgent, userIp, networkName);
    }

    @Override
    public void setSiteSection(String siteSectionId, int pageViewRandom, int siteSectionNetworkId, int siteSectionIdType, int siteSectionFallbackId) {
        this.fwContext.setSiteSection(siteSectionId, pageViewRandom, siteSectionNetworkId, siteSectionIdType, siteSectionFallbackId);
    }

    @Override
    public void setVideoAsset(String videoAssetId, double duration, String location, boolean autoPlay, int videoPlayRandom, int videoAssetNetworkId,
            int videoAssetIdType, int videoAssetFallbackId) {
        // The boolean overload forwards to the context's boolean autoplay variant, while the int
        // overload below forwards autoPlayType and durationType instead.
        this.fwContext.setVideoAsset(videoAssetId, duration, location, autoPlay, videoPlayRandom, videoAssetNetworkId, videoAssetIdType,
                videoAssetFallbackId);
    }

    @Override
    public void setVideoAsset(String videoAssetId, double duration, String location, int autoPlayType, int videoPlayRandom, int videoAssetNetworkId,
            int videoAssetIdType, int videoAssetFallbackId, int durationType) {
        this.fwContext.setVideoAsset(videoAssetId, duration, location, autoPlayType, videoPlayRandom, videoAssetNetworkId, videoAssetIdType,
                videoAssetFallbackId, durationType);
    }
}
