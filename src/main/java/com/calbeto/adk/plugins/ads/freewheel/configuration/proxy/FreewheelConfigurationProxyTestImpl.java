/*
 * Records each ad request setting it receives in fields and then forwards the same call to the
 * FreeWheel ad context, so a test can read back through the getters what was requested. Key-value
 * pairs accumulate in a list in call order, duplicates included, while the other setters overwrite
 * their fields on each call. setFreeWheelAdContext must run first; otherwise each setter stores
 * its values and then fails with a NullPointerException on the forward.
 */
package com.calbeto.adk.plugins.ads.freewheel.configuration.proxy;

import java.util.ArrayList;
import java.util.List;

import tv.freewheel.ad.interfaces.IAdContext;

public class FreewheelConfigurationProxyTestImpl implements FreewheelConfigurationProxy {

    /**
     * Set only by the int autoplay overload of setVideoAsset; the boolean overload leaves it at
     * its previous value, which is 0 initially.
     */
    private int autoPlayType;
    private double duration;
    private int durationType;
    private IAdContext fwContext;
    /**
     * Null until the first addKeyValue call, so getKeyValues returns null rather than an empty
     * list when no pair was added.
     */
    private List<KVPair> keyValues;
    private String location;
    private int pageViewRandom;
    /**
     * Holds only the user ID from setProfile; the user agent, IP and network name are forwarded
     * but not kept.
     */
    private String profile;
    private int siteSectionFallbackId;
    private String siteSectionId;
    private int siteSectionIdType;
    private int siteSectionNetworkId;
    private int videoAssetFallbackId;
    private String videoAssetId;
    private int videoAssetIdType;
    private int videoAssetNetworkId;
    private int videoPlayRandom;
    /**
     * Set only by the boolean overload of setVideoAsset, just as durationType is set only by the
     * int overload.
     */
    private boolean autoPlay;

    @Override
    public void addKeyValue(String name, String value) {
        if (keyValues == null) {
            keyValues = new ArrayList<KVPair>();
        }
        // Appended before forwarding, so a pair is recorded even if the forward then throws;
        // adding ("a","1") twice leaves two equal entries.
        keyValues.add(new KVPair(name, value));
        this.fwContext.addKeyValue(name, value);
    }

    public int getAutoPlayType() {
        return autoPlayType;
    }

    public double getDuration() {
        return duration;
    }

    public int getDurationType() {
        return durationType;
    }

    public IAdContext getFwContext() {
        return fwContext;
    }

    public List<KVPair> getKeyValues() {
        // Returns the field itself, so later addKeyValue calls show up in a list obtained earlier.
        return keyValues;
    }

    public String getLocation() {
        return location;
    }

    public int getPageViewRandom() {
        return pageViewRandom;
    }

    public String getProfile() {
        return profile;
    }

    public int getSiteSectionFallbackId() {
        return siteSectionFallbackId;
    }

    public String getSiteSectionId() {
        return siteSectionId;
    }

    public int getSiteSectionIdType() {
        return siteSectionIdType;
    }

    public int getSiteSectionNetworkId() {
        return siteSectionNetworkId;
    }

    public int getVideoAssetFallbackId() {
        return videoAssetFallbackId;
    }

    public String getVideoAssetId() {
        return videoAssetId;
    }

    public int getVideoAssetIdType() {
        return videoAssetIdType;
    }

    public int getVideoAssetNetworkId() {
        return videoAssetNetworkId;
    }

    public int getVideoPlayRandom() {
        return videoPlayRandom;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public void setFreeWheelAdContext(IAdContext fwContext) {
        this.fwContext = fwContext;
    }

    @Override
    public void setProfile(String userId, String userAgent, String userIp, String networkName) {
        this.profile = userId;
        this.fwContext.setProfile(userId, userAgent, userIp, networkName);
    }

    @Override
    public void setSiteSection(String siteSectionId, int pageViewRandom, int siteSectionNetworkId, int siteSectionIdType, int siteSectionFallbackId) {
        this.siteSectionId = siteSectionId;
        this.pageViewRandom = pageViewRandom;
        this.siteSectionNetworkId = siteSectionNetworkId;
        this.siteSectionIdType = siteSectionIdType;
        this.siteSectionFallbackId = siteSectionFallbackId;
        this.fwContext.setSiteSection(siteSectionId, pageViewRandom, siteSectionNetworkId, siteSectionIdType, siteSectionFallbackId);
    }

    @Override
    public void setVideoAsset(String videoAssetId, double duration, String location, boolean autoPlay, int videoPlayRandom, int videoAssetNetworkId,
            int videoAssetIdType, int videoAssetFallbackId) {
        // Fields shared with the other overload, such as duration and location, are overwritten,
        // so the getters reflect whichever overload ran last.
        this.videoAssetId = videoAssetId;
        this.duration = duration;
        this.location = location;
        this.autoPlay = autoPlay;
        this.videoPlayRandom = videoPlayRandom;
        this.videoAssetNetworkId = videoAssetNetworkId;
        this.videoAssetIdType = videoAssetIdType;
        this.videoAssetFallbackId = videoAssetFallbackId;
        this.fwContext.setVideoAsset(videoAssetId, duration, location, autoPlay, videoPlayRandom, videoAssetNetworkId, videoAssetIdType,
                videoAssetFallbackId);
    }

    @Override
    public void setVideoAsset(String videoAssetId, double duration, String location, int autoPlayType, int videoPlayRandom, int videoAssetNetworkId,
            int videoAssetIdType, int videoAssetFallbackId, int durationType) {
        this.videoAssetId = videoAssetId;
        this.duration = duration;
        this.location = location;
        this.autoPlayType = autoPlayType;
        this.videoPlayRandom = videoPlayRandom;
        this.videoAssetNetworkId = videoAssetNetworkId;
        this.videoAssetIdType = videoAssetIdType;
        this.videoAssetFallbackId = videoAssetFallbackId;
        this.durationType = durationType;
        this.fwContext.setVideoAsset(videoAssetId, duration, location, autoPlayType, videoPlayRandom, videoAssetNetworkId, videoAssetIdType,
                videoAssetFallbackId, durationType);
    }

    /**
     * Holds one recorded pair; equality compares key and value by content and is null-aware, so
     * lists of pairs can be compared with equals.
     */
    public static class KVPair {
        private final String key;
        private final String value;

        public KVPair(String name, String value) {
            this.key = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || KVPair.class != o.getClass()) {
                return false;
            }

            KVPair kvPair = (KVPair)o;

            // Two null keys count as equal, and a null key never equals a non-null one; the value
            // check below follows the same rule.
            if (key != null ? !key.equals(kvPair.key) : kvPair.key != null) {
                return false;
            }
            if (value != null ? !value.equals(kvPair.value) : kvPair.value != null) {
                return false;
            }

            return true;
        }

        public String getName() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            int result = key != null ? key.hashCode() : 0;
            // Combines as 31 * keyHash + valueHash, with null hashing to 0; for example, key "a"
            // (hash 97) with a null value gives 3007.
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Renders as key=value, so ("a","1") prints a=1, and a null side prints as null.
            return key + "=" + value;
        }
    }
}
