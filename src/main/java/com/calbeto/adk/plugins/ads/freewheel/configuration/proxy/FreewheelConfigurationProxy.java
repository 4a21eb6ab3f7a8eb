package com.calbeto.adk.plugins.ads.freewheel.configuration.proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Narrow view of the FreeWheel ad context used to configure an ad request; setFreeWheelAdContext
 * must be called before any other method.
 */
public interface FreewheelConfigurationProxy extends CanSetFreewheelAdContext {
    /**
     * Maps the FreeWheel asset ID type constants to an enum; the int values are what get passed as
     * the IdType arguments below.
     */
    public static enum AssetIdType {
        /**
         * Indicates that the asset ID type is customized.
         */
        ID_TYPE_CUSTOM(0),
        /**
         * Indicates that the asset ID is a FreeWheel asset ID.
         */
        ID_TYPE_FW(1);

        /**
         * Filled once when the enum class loads and only read afterwards.
         */
        private static Map<Integer, AssetIdType> idToAssetMap = new HashMap<Integer, AssetIdType>();
        static {
            for (AssetIdType val : values()) {
                idToAssetMap.put(val.getValue(), val);
            }
        }

        /**
         * Returns null for any value without a constant, for example 2 or -1, so callers must
         * check the result.
         */
        public static AssetIdType getForValue(int value) {
            return idToAssetMap.get(value);
        }

        private int value;

        private AssetIdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Adds an element to the key-value map that is passed in the ad request.
     *
     * @param name - The name of the element to add, the format should be: [Category.][Subcategory.]Key.
     * @param value - The value of the element to add.
     */
    void addKeyValue(String name, String value);

    /**
     * Set the user's profile.
     *
     * @param userId - The user's ID.
     * @param userAgent - The user's user-agent string.
     * @param userIp - The user's IP address.
     * @param networkName - The network name to collect data. This may be null.
     */
    void setProfile(String userId, String userAgent, String userIp, String networkName);

    /**
     * Sets parameters used to determine the character of the site section in which an ad request will be fulfilled.
     *
     * @param siteSectionId
     *            - The identifier assigned to this site section.
     * @param pageViewRandom
     *            A random number assigned by the site. This number is the same for all requests coming from the same
     *            page.
     * @param siteSectionNetworkId
     *            The network ID associated with the containing site.
     * @param siteSectionIdType
     *            The type of site section Id for which the ad content is targeted.
     * @param siteSectionFallbackId
     *            A fallback site section ID which will be used to match the target if the primary site section ID does
     *            not.
     */
    void setSiteSection(String siteSectionId, int pageViewRandom, int siteSectionNetworkId, int siteSectionIdType,
            int siteSectionFallbackId);

    /**
     * Tell FreeWheel the video asset the ads are requested for.
     *
     * @param videoAssetId
     *            - String ID of the video asset content in the ad request.
     * @param duration
     *            - Duration value of the video asset.
     * @param location
     *            - Location useful to identify video asset with this Id, used as a long descriptive field of video
     *            asset. May be null.
     * @param autoPlay
     *            - Whether the video plays automatically.
     * @param videoPlayRandom
     *            - A random number assigned by the site. This number is the same for all requests coming from
     *            the same page.
     * @param videoAssetNetworkId
     *            - The network ID associated with the containing asset.
     * @param videoAssetIdType
     *            - The type of video asset ID for which the ad content is targeted.
     * @param videoAssetFallbackId
     *            - A fallback video asset ID, if any. This ID will be used in cases where the primary video asset
     *            ID does not match.
     */
    void setVideoAsset(String videoAssetId, double duration, String location, boolean autoPlay, int videoPlayRandom,
            int videoAssetNetworkId, int videoAssetIdType, int videoAssetFallbackId);

    /**
     * Tell FreeWheel the video asset the ads are requested for.
     *
     * @param videoAssetId
     *            - String ID of the video asset content in the ad request.
     * @param duration
     *            - Duration value of the video asset.
     * @param location
     *            - Location useful to identify video asset with this Id, used as a long descriptive field of video
     *            asset. May be null.
     * @param autoPlayType
     *            - Specifies whether autoplay is on or off, see the IAdContext AutoPlayType constants.
     * @param videoPlayRandom
     *            - A random number assigned by the site. This number is the same for all requests coming from
     *            the same page.
     * @param videoAssetNetworkId
     *            - The network ID associated with the containing asset.
     * @param videoAssetIdType
     *            - The type of video asset ID for which the ad content is targeted.
     * @param videoAssetFallbackId
     *            - A fallback video asset ID, if any. This ID will be used in cases where the primary video asset
     *            ID does not match.
     * @param durationType
     *            - The character of the video duration. Possible values are IAdContext.VIDEO_DURATION_TYPE_EXACT,
     *            IAdContext.VIDEO_DURATION_TYPE_VARIABLE, and
     *            IAdContext.VIDEO_DURATION_TYPE_UNKNOWN.
     */
    void setVideoAsset(String videoAssetId, double duration, String location, int autoPlayType, int videoPlayRandom,
            int videoAssetNetworkId, int videoAssetIdType, int videoAssetFallbackId, int durationType);
}
