package app.selvinia

import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXStoriesConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPagesIndexConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.NoAdsPosition

/** How the stories' ads are placed, as analytics reports it (the moments player's "every X moments"). */
fun AdsConfig.Stories.adTag(): String = when (val sequence = sequenceConfig) {
    is EveryXStoriesConfig -> "every ${sequence.x} stories"
    is FixedPagesIndexConfig -> "pages ${sequence.indexes.joinToString(",")}"
    NoAdsPosition -> "no ads"
}
