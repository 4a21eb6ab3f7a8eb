package com.ixsafen.blazesdk.app_configurations.models.ads

import java.util.Date

/**
 * One ads configuration of the app or of an item: the window in which it is live and how its ads
 * are placed among a player's items ([sequenceConfig]).
 */
sealed class AdsConfig {
    abstract val startDate: Date
    abstract val endDate: Date

    /** [counter]: how many items ahead of the current one the moments player requests ads for. */
    data class Moments(
        override val startDate: Date,
        override val endDate: Date,
        val sequenceConfig: MomentsSequenceConfig,
        val counter: Int = 0,
    ) : AdsConfig()

    /** [counter]: how many playlists ahead of the current one the stories player requests ads for. */
    data class Stories(
        override val startDate: Date,
        override val endDate: Date,
        val sequenceConfig: StoriesSequenceConfig,
        val counter: Int = 0,
    ) : AdsConfig()

    data class Videos(
        override val startDate: Date,
        override val endDate: Date,
        val sequenceConfig: VideosSequenceConfig,
    ) : AdsConfig()
}

/** The ads configurations of the app or of an item, of every player. */
data class AdsConfiguration(
    val adsConfigs: List<AdsConfig> = emptyList(),
)

sealed interface MomentsSequenceConfig

sealed interface StoriesSequenceConfig

sealed interface VideosSequenceConfig

/** An ad after every [x] moments. */
data class EveryXMomentsConfig(val x: Int) : MomentsSequenceConfig

/** An ad after every [x] stories. */
data class EveryXStoriesConfig(val x: Int) : StoriesSequenceConfig

/** No ads among the stories. */
object NoAdsPosition : StoriesSequenceConfig

/** Ads at the given page indexes of a story. */
data class FixedPagesIndexConfig(val indexes: List<Int>) : StoriesSequenceConfig

/** Ads at the given percentages of a video's duration. */
data class FixedPercentagesConfig(val percentages: List<Int>) : VideosSequenceConfig
