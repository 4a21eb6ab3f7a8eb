/*
 * Chooses which ads configuration applies to moments, stories or videos, and builds the ad entries
 * a player can show. Each selector first drops configs outside their start–end window. It then
 * picks either the first config whose sequence class matches the requested type, or simply the
 * first config left. createImaAdInfo turns an IMA ad info into external content.
 * createCustomNativeAdRequest returns a placeholder item whose loader fetches a native ad on the
 * IO dispatcher and completes with a playable item or null.
 */
package app.selvinia

import ads.nativeloader.NativeAdLoader
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.toPlayableItem
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXMomentsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXStoriesConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPagesIndexConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPercentagesConfig
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.ContentPlaceholder
import content.show.Playable
import content.show.PlayableItem
import content.show.PlayerPlaceholderModel
import ads.AdRequestInfo
import externalcontent.BlazeExternalContentToShow
import externalcontent.Ima
import java.util.Date
import java.util.UUID

internal class AdsConfigSelector : AdsConfigHandler {

    var counter = 0

    internal companion object {
        fun selectMomentsAdsConfig(
            sequence: BlazeMomentsAdsConfigType,
            momentsAdsConfigs: List<AdsConfig.Moments>?
        ): AdsConfig.Moments? {
            val now = Date()
            // Both bounds are exclusive, so a config whose startDate or endDate equals now is
            // dropped, and a null list stays null so the selection yields null.
            val nonExpiredAds = momentsAdsConfigs?.filter { now > it.startDate && now < it.endDate }
            return when (sequence) {
                // NONE yields no config whatever list is passed.
                BlazeMomentsAdsConfigType.NONE -> null
                BlazeMomentsAdsConfigType.EVERY_X_MOMENTS -> {
                    // find keeps list order, so with two EveryXMomentsConfig entries the earlier
                    // one is chosen.
                    val everyXMoments = nonExpiredAds?.find {
                        it.sequenceConfig is EveryXMomentsConfig
                    }
                    everyXMoments
                }
                BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> {
                    // This branch ignores the sequence class, and an empty list after filtering
                    // gives null.
                    val firstAvailableAdsConfig = nonExpiredAds?.firstOrNull()
                    firstAvailableAdsConfig
                }
            }
        }

        fun selectStoriesAdsConfig(
            sequence: BlazeStoriesAdsConfigType,
            storiesAdsConfigs: List<AdsConfig.Stories>?
        ): AdsConfig.Stories? {
            val now = Date()
            // Uses the same exclusive date window as the moments selector.
            val nonExpiredAds = storiesAdsConfigs?.filter { now > it.startDate && now < it.endDate }
            return when (sequence) {
                // The inner return leaves the function with null directly, which gives the same
                // result as the other branches' null.
                BlazeStoriesAdsConfigType.NONE -> return null
                BlazeStoriesAdsConfigType.EVERY_X_STORIES -> {
                    val everyXStories = nonExpiredAds?.find {
                        it.sequenceConfig is EveryXStoriesConfig
                    }
                    everyXStories
                }
                BlazeStoriesAdsConfigType.FIXED_PAGES_INDEX -> {
                    // This branch is offered only for stories.
                    val fixedPagesIndex = nonExpiredAds?.find {
                        it.sequenceConfig is FixedPagesIndexConfig
                    }
                    fixedPagesIndex
                }
                BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> {
                    val firstAvailableAdsConfig = nonExpiredAds?.firstOrNull()
                    firstAvailableAdsConfig
                }
            }
        }

        fun selectVideosAdsConfig(
            sequence: BlazeVideosAdsConfigType,
            momentsAdsConfigs: List<AdsConfig.Videos>?
        ): AdsConfig.Videos? {
            val now = Date()
            val nonExpiredAds = momentsAdsConfigs?.filter { now > it.startDate && now < it.endDate }
            return when (sequence) {
                BlazeVideosAdsConfigType.NONE -> null
                // For videos, FixedPercentagesConfig is the only class-specific sequence matched.
                BlazeVideosAdsConfigType.FIXED_PERCENTAGES -> {
                    val everyXMoments = nonExpiredAds?.find {
                        it.sequenceConfig is FixedPercentagesConfig
                    }
                    everyXMoments
                }
                BlazeVideosAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG -> {
                    val firstAvailableAdsConfig = nonExpiredAds?.firstOrNull()
                    firstAvailableAdsConfig
                }
            }
        }

        fun createImaAdInfo(
            adInfoModel: BlazeAdInfoModel?
        ): BlazeExternalContentToShow? {
            // Returns null unless the model exists, has type IMA and carries an ad tag URL; the
            // title and context are passed on unchanged.
            if (adInfoModel == null) return null
            if (adInfoModel.type != AdInfoType.IMA) return null
            val adTagUrl = adInfoModel.adTagUrl ?: return null
            val adInfo = AdRequestInfo(
                adTagUrl,
                adInfoModel.adTitle,
                adInfoModel.context
            )

            return BlazeExternalContentToShow(
                content = Ima(adInfo)
            )
        }

        /**
         * Returns a placeholder at once under a fresh random UUID itemId, and the native ad is
         * requested only when the player runs the placeholder's loadingBlock.
         */
        fun createCustomNativeAdRequest(
            adIndex: Int,
            customNativeAdRequest: BlazeAdRequestData,
            insertionLogicForAnalytics: String,
            isCloseButtonVisible: Boolean
        ): PlayableItem {
            val placeholderLoader = PlayerPlaceholderModel(
                shouldHideUntilLoaded = true,
                loadingBlock = { completion ->
                    BlazeSDK.dispatchOnIO {
                        val customNativeAd = NativeAdLoader.loadAd(customNativeAdRequest)
                            ?.apply {
                                // The index and analytics label are set on the loaded ad before
                                // conversion so the playable item carries them, and a null ad
                                // skips both steps.
                                this@apply.adIndex = adIndex
                            }
                            ?.apply {
                                this@apply.adInsertionLogicForAnalytics = insertionLogicForAnalytics
                            }

                        // A null ad yields a null playable item.
                        val playableItem = customNativeAd
                            ?.let {
                                toPlayableItem(
                                    nativeAdModel = it,
                                    isCloseButtonVisible = isCloseButtonVisible
                                )
                            }

                        // completion is called whether or not an ad loaded, with null in the
                        // latter case, so the placeholder gets an answer either way.
                        completion(playableItem)
                    }
                }
            )
            // A placeholder has nothing to show of its own until its ad replaces it.
            return PlayableItem(
                itemId = UUID.randomUUID().toString(),
                itemType = Playable.PlayablePlaceholder(placeholderLoader),
                content = ContentPlaceholder
            )
        }
    }
}
