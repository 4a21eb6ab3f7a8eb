/*
 * Holds one moment as the UI sees it, combining its content, timing, call to action, ads info and
 * interaction data with mutable per-item state such as read, liked, like count, selection and
 * server position. Through its interfaces it supplies per-item layout changes, built from its
 * entities map, and decides which transform applies to it.
 */
package com.ixsafen.blazesdk.features.moments.models.ui

import androidx.annotation.Keep
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import content.show.CaptionsTrack
import content.show.ItemAsset
import app.layout2.WidgetLayoutTransform
import java.util.Date
import app.linkaction.CallToAction
import media.ImageModel
import app.linkaction.MomentLayers
import app.linkaction.ThumbnailModel
import content.show.VideoItemState
import sdk.captions.ClosedCaptionsModel
import styles.withItemStyleOverrides

/**
 * Data class for the UI model of a moment.
 */
data class MomentModel(
    @Keep val id: String,
    @Keep val title: String,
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
    var serverIndex: Int?,
    val interaction: InteractionModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    val defaultAdsInfo: BlazeAdInfoModel?,
    override var isLiked: Boolean,
    override var likesCount: Int,
    override val closedCaptions: List<ClosedCaptionsModel>?,
    override val likesCounterDisplayThreshold: Int,
) : ItemAsset, WidgetLayoutTransform, VideoItemState,
    CaptionsTrack {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * unselected.
     */
    override var isSelected: Boolean = false

    override fun transform(widgetLayout: MelneNexLayout, perItemStyleOverrides: Map<*, *>): MelneNexLayout {
        // Passes this moment's entities along with the overrides, so the returned layout can
        // differ between moments given the same overrides.
        return widgetLayout.withItemStyleOverrides(perItemStyleOverrides, entities)
    }

    /**
     * Check that provided compareTransform is not null and has the same id.
     * And has the same instance.
     */
    override fun accepts(compareTransform: WidgetLayoutTransform?): Boolean {
        // The identity check decides the result: an equal copy with the same id, null, or any
        // other transform type all give false.
        return id == (compareTransform as? MomentModel)?.id &&
                this === compareTransform
    }
}
