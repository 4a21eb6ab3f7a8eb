package com.calbeto.adk.plugins.ads.freewheel.configuration;

/**
 * Constants to be loaded in from configuration for Freewheel
 */
public class FreeWheelConfiguration {
    /**
     * The url of the ad server.
     */
    private String adsURL;
    /**
     * The custom data field that, if present on the content, holds the video asset id
     */
    private String customVideoAssetIdField;
    /**
     * to help inform which key to grab out of a clip
     */
    private String keyValuesField;
    /**
     * the default network Id
     */
    private int networkId = -1;
    /**
     * The id associated with the level above the video asset
     */
    private String siteSectionId;

    /**
     * The id of the profile
     */
    private String profile;
    /**
     * The fallback id for the site section.
     */
    private int siteSectionFallbackId = -1;
    /**
     * The fallback id for the video asset.
     */
    private int videoAssetFallbackId = -1;
    /**
     * The override to the id that the ad request will be targeted for.
     */
    private String videoAssetOverrideId;
    /**
     * The network id overriding the default for the video asset
     */
    private int videoAssetNetworkId = -1;

    /**
     * The network id overriding the default for the site section
     */
    private int siteSectionNetworkId = -1;

    public String getAdsURL() {
        return adsURL;
    }

    public String getCustomVideoAssetIdField() {
        return customVideoAssetIdField;
    }

    /**
     * Null or empty disables key-value parsing of clip custom data.
     */
    public String getKeyValuesField() {
        return keyValuesField;
    }

    /**
     * -1 by default; a negative value means unset to the network id lookups.
     */
    public int getNetworkId() {
        return networkId;
    }

    public String getProfile() {
        return profile;
    }

    /**
     * Both fallback ids are passed to FreeWheel as they are, including the default of -1.
     */
    public int getSiteSectionFallbackId() {
        return siteSectionFallbackId;
    }

    public String getSiteSectionId() {
        return siteSectionId;
    }

    /**
     * -1 by default; the network id lookups skip any negative value and fall through to the next
     * source.
     */
    public int getSiteSectionNetworkId() {
        return siteSectionNetworkId;
    }

    public int getVideoAssetFallbackId() {
        return videoAssetFallbackId;
    }

    /**
     * -1 by default; when zero or greater it takes priority over both other network ids for the
     * video asset.
     */
    public int getVideoAssetNetworkId() {
        return videoAssetNetworkId;
    }

    /**
     * A non-empty value skips reading the asset id from the playlist entirely.
     */
    public String getVideoAssetOverrideId() {
        return videoAssetOverrideId;
    }

    public void setAdsURL(String adsURL) {
        this.adsURL = adsURL;
    }

    public void setCustomVideoAssetIdField(String customVideoAssetIdField) {
        this.customVideoAssetIdField = customVideoAssetIdField;
    }

    public void setKeyValuesField(String keyValuesField) {
        this.keyValuesField = keyValuesField;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSiteSectionFallbackId(int siteSectionFallbackId) {
        this.siteSectionFallbackId = siteSectionFallbackId;
    }

    public void setSiteSectionId(String siteSectionId) {
        this.siteSectionId = siteSectionId;
    }

    public void setSiteSectionNetworkId(int siteSectionNetworkId) {
        this.siteSectionNetworkId = siteSectionNetworkId;
    }

    public void setVideoAssetFallbackId(int videoAssetFallbackId) {
        this.videoAssetFallbackId = videoAssetFallbackId;
    }

    public void setVideoAssetNetworkId(int videoAssetNetworkId) {
        this.videoAssetNetworkId = videoAssetNetworkId;
    }

    public void setVideoAssetOverrideId(String videoAssetOverrideId) {
        this.videoAssetOverrideId = videoAssetOverrideId;
    }
}
