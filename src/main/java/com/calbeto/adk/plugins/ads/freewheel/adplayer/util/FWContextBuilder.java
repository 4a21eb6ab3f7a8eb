package com.calbeto.adk.plugins.ads.freewheel.adplayer.util;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calbeto.adk.plugins.ads.freewheel.adplayer.FreewheelAdPlayer;
import com.calbeto.adk.plugins.ads.freewheel.adplayer.util.confighelper.AssetId;
import com.calbeto.adk.plugins.ads.freewheel.configuration.FreeWheelConfiguration;
import com.calbeto.adk.plugins.ads.freewheel.configuration.proxy.FreewheelConfigurationProxy;
import com.calbeto.adk.plugins.ads.freewheel.shared.util.FreeWheelCustomDataParser;
import com.calbeto.pdk.ads.impl.core.AdType;
import com.calbeto.pdk.ads.impl.core.PlaylistAdUtil;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.io.UnsupportedEncodingException;
import java.util.List;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;

/**
 * Utility class to help set up an IAdContext to be used in an ad request
 */
public class FWContextBuilder {

    public interface HasParentView {
        FrameLayout getParentView();
    }

    private final FreeWheelConfiguration configuration;
    private final FreewheelConfigurationProxy configurationProxy;
    private final PlaylistConfigUtil configUtil;
    private final HasParentView hasParentView;
    private final Activity activity;
    private IAdManager fwAdm;

    /**
     * construct an FWContextBuilder object, initialized with the configuration and proxy,
     * and use buildFreewheelContext to build an IAdContext accordingly
     *
     * @param activity      The current Activity
     * @param handler       FWAdHandler for error handling
     * @param configuration FreeWheelConfiguration
     * @param configurationProxy FreewheelConfigurationProxy
     * @param hasParentView provides the view the ad video is displayed in
     */
    public FWContextBuilder(Activity activity,
                            FreewheelAdPlayer.FWAdHandler handler,
                            FreeWheelConfiguration configuration,
                            FreewheelConfigurationProxy configurationProxy,
                            HasParentView hasParentView) {
        this.activity = activity;
        this.configUtil = new PlaylistConfigUtil(configuration, handler);
        this.configuration = configuration;
        this.configurationProxy = configurationProxy;
        this.hasParentView = hasParentView;
    }

    /**
     * Splits all midrolls into their own temporal slot.
     * @param playlist
     * @param context
     */
    private void addTemporalSlotsForMidrolls(Playlist playlist, IAdContext context) {
        List<BaseClip> clips = playlist.getBaseClips();
        PlaylistAdUtil adHelper = new PlaylistAdUtil(playlist);
        // have to track position through the content
        int contentOffset = 0;
        // The index i counts ad clips too, so slot names follow playlist positions, not midroll
        // order.
        for (int i = 0; i < clips.size(); i++) {
            BaseClip clip = clips.get(i);
            if (!clip.isAd()) {
                // content clip -- adjust running position
                int clipDuration = clip.getClipEnd() - clip.getClipBegin();
                // A clip whose end is before its begin adds nothing, so the offset never moves
                // backwards.
                if (clipDuration >= 0) {
                    contentOffset += clipDuration;
                }
            } else {
                // ad clip -- add temporal slot if needed
                if (adHelper.createAdInfo(clip).getType() == AdType.MIDROLL) {
                    // The slot offset is the summed length of the content clips before this ad,
                    // converted from milliseconds to seconds; e.g. content clips of 0–30000 and
                    // 30000–60000 place a midroll after them at 60 seconds.
                    context.addTemporalSlot("Midroll clip index " + i,
                            "MIDROLL", contentOffset / 1000.0, null, 0,
                            0.0, null, null, 0.0);
                }
            }
        }
    }

    private void parseFreewheelParams(Playlist playlist) {
        String fwParam = configuration.getKeyValuesField();
        FreeWheelCustomDataParser parser = new FreeWheelCustomDataParser(configurationProxy);
        // With no key-values field configured, no clip custom data is parsed.
        if (fwParam != null && !fwParam.isEmpty()) {
            for (BaseClip clip : playlist.getBaseClips()) {
                String customData = clip.getContentCustomData().getValue(fwParam, false);
                if (null != customData) {
                    try {
                        parser.parse(customData);
                    } catch (UnsupportedEncodingException e) {
                        // rethrow as RTE, nothing we can do about it
                        throw new RuntimeException(e.getMessage(), e);
                    }
                    // Only the first clip that has the field is parsed; later clips are ignored.
                    break;
                }
            }
        }
    }

    /**
     * Make a random number for Freewheel
     */
    private int random() {
        // Yields a value from 0 up to Integer.MAX_VALUE - 1, never negative.
        return (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    /**
     * Set the site section from the configuration
     */
    private void setSiteSectionId(IConstants c) {
        int sourceNetworkId = configUtil.getSiteSectionNetworkId();
        configurationProxy.setSiteSection(configuration.getSiteSectionId(), random(), sourceNetworkId,
                c.ID_TYPE_CUSTOM(), configuration.getSiteSectionFallbackId());
    }

    /**
     * Find video asset Id in either contentCustomData or contentID
     */
    private void setVideoAssetId(Playlist pl, IConstants c) {
        AssetId assetId = configUtil.findVideoAssetId(pl, c);

        // A null asset id has already been reported through the handler, so no video asset is set.
        if (assetId != null) {
            int sourceNetworkId = configUtil.findVideoAssetNetworkId();
            int duration = configUtil.findContentDurationInSeconds(pl);
            configurationProxy.setVideoAsset(assetId.id, duration, null, c.VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED(), random(),
                    sourceNetworkId, assetId.type, configuration.getVideoAssetFallbackId(),
                    c.VIDEO_ASSET_DURATION_TYPE_EXACT());
        }
    }

    /**
     * Build IAdContext instance which is used in playback
     */
    public IAdContext buildFreewheelContext(Playlist pl) {
        // The call order below matters: the proxy must hold the new context before the site
        // section and video asset are set through it, and those are set before midroll slots are
        // added.
        fwAdm = AdManager.getInstance(activity.getApplicationContext());
        fwAdm.setServer(configuration.getAdsURL());
        fwAdm.setNetwork(configuration.getNetworkId());
        String profile = configuration.getProfile();
        IAdContext ctx = fwAdm.newContext();
        // Later proxy calls (setSiteSection, setVideoAsset, the custom data parser) act on this
        // context, so it has to be registered first.
        configurationProxy.setFreeWheelAdContext(ctx);
        ctx.setActivity(activity);
        ctx.registerVideoDisplayBase(hasParentView.getParentView());
        ctx.setProfile(profile, null, null, null);
        IConstants c = ctx.getConstants();

        // Set ad siteSectionId
        setSiteSectionId(c);

        // Set video asset networkId, duration and Id
        setVideoAssetId(pl, c);

        // Parse the configured key-values custom data field
        parseFreewheelParams(pl);

        // Adding temporal slots for the midrolls
        addTemporalSlotsForMidrolls(pl, ctx);
        return ctx;
    }
}
