/*
 * Describes one video for the UI and implements the item, asset, layout-transform and captions
 * interfaces for it. Read state, last position, server index, expiry, like state and like count
 * are vars that other code can update in place.
 */
package com.ixsafen.blazesdk.features.videos.models.ui

import androidx.annotation.Keep

import app.layout2.WidgetLayoutTransform
import app.linkaction.CallToAction
import app.linkaction.MomentLayers
import media.ImageModel
import app.linkaction.ThumbnailModel

import sdk.captions.ClosedCaptionsModel

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

import content.show.CaptionsTrack
import content.show.ItemAsset
import content.show.VideoItemState

import java.util.Date

import styles.withItemStyleOverrides

/**
 * Equality and hashCode use only the constructor fields, so two videos that differ only in
 * isSelected compare equal.
 */
data class VideoModel(
    @Keep
    val id: String,
    @Keep
    val title: String,
    val subtitle: String,
    val description: String,
    val duration: Double,
    val poster: ImageModel,
    val cta: CallToAction,
    val baseLayer: MomentLayers,
    val updateTime: Date,
    var assetsExpiryTime: Date?,
    val thumbnails: List<ThumbnailModel>,
    val createTime: Date,
    var isRead: Boolean,
    var lastViewedMs: Float,
    var serverIndex: Int?,
    val interaction: InteractionModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    val defaultAdsInfo: BlazeAdInfoModel?,
    val adInfo: BlazeAdInfoModel?,
    override var isLiked: Boolean,
    override var likesCount: Int,
    override val closedCaptions: List<ClosedCaptionsModel>?,
    override val likesCounterDisplayThreshold: Int,
) :
    VideoItemState,
    ItemAsset,
    WidgetLayoutTransform,
    CaptionsTrack {
    /**
     * Starts false on every instance, including ones made by copy, which does not carry it over.
     */
    override var isSelected: Boolean = false

    /**
     * Builds the styled layout for this video by passing the overrides and this video's entities
     * to withItemStyleOverrides.
     */
    override fun transform(
        widgetLayout: MelneNexLayout,
        perItemStyleOverrides: Map<*, *>,
    ) = widgetLayout.withItemStyleOverrides(perItemStyleOverrides, entities)

    // Matches only when the ids are equal and the other item is this very instance.
    override fun accepts(other: WidgetLayoutTransform?) =
        id == (other as? VideoModel)?.id && this === other
}
