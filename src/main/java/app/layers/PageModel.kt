/*
 * Holds one story page: its duration, thumbnail, layers, call to action, interaction and captions.
 * It serves the captions through CaptionsTrack.
 */
package app.layers

import app.linkaction.CallToAction
import app.linkaction.MomentLayers
import app.linkaction.ThumbnailModel
import sdk.captions.ClosedCaptionsModel as PageItem
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import content.show.CaptionsTrack
import java.util.Date

data class PageModel(
    val id: String,
    val duration: Double,
    val isSkippable: Boolean,
    val thumbnail: ThumbnailModel,
    val cta: CallToAction,
    val updateTime: Date?,
    val baseLayer: MomentLayers,
    var isRead: Boolean?,
    val pageType: String,
    val index: Int,
    val createTime: Date?,
    val interaction: InteractionModel?,
    val ignoreReadStatusForStory: Boolean,
    override val closedCaptions: List<PageItem>?,
) : CaptionsTrack {
    /**
     * Declared in the body, so equals, hashCode, copy and toString leave it out, and it starts
     * false on every instance, copies included.
     */
    override var isSelected: Boolean = false
}
