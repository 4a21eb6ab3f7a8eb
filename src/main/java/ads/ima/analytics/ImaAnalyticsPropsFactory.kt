/*
 * Builds the ad analytics props from session-wide values plus optional per-ad details, with
 * callers omitting what they lack.
 */
package ads.ima.analytics

import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import externalcontent.Ima
import config.FeatureFlags

object ImaAnalyticsPropsFactory {
    /**
     * Every per-ad argument defaults to null, so a call with only the session yields props that
     * hold only session-level data.
     */
    fun createImaProps(
        session: ImaAdsSession,
        adId: String? = null,
        adTitle: String? = null,
        adDescription: String? = null,
        adSystem: String? = null,
        adDuration: Double? = null,
        isSkippable: Boolean? = null,
        skipTimeOffset: Double? = null,
        advertiserName: String? = null
    ): AnalyticsPropsAd {
        // The ad tag URL is set only when the session's content is Ima with a model; any other
        // content leaves it null.
        return AnalyticsPropsAd(
            applicationName = session.appName,
            applicationVersion = session.appVersion,
            sdkVersion = session.sdkVersion,
            os = session.osVersion,
            deviceName = session.deviceModel,
            adId = adId,
            adTitle = adTitle,
            adDescription = adDescription,
            adSystem = adSystem,
            isSkippable = isSkippable,
            skipTimeOffset = skipTimeOffset,
            adTagUrl = (session.contentToShow?.content as? Ima)?.imaModel?.adTagUrl,
            advertiserName = advertiserName,
            duration = adDuration,
            userId = session.userId,
            sessionID = session.sessionId,
            contentType = session.contentType,
            // Custom params are only reported when the feature flag allows it
            imaCustomParams = (session.extras as Map<String, String>?)?.takeIf {
                // When the flag is off, takeIf yields null, so custom params are left out even
                // when the session has extras.
                FeatureFlags.isImaCustomParamsEnabled
            }
        )
    }
}
