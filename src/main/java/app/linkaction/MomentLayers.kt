package app.linkaction

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType

/**
 * The base layer of a story page, video or moment: whether it shows a video or an image
 * ([type], null when unknown), and the files it can be played from ([layerGroup]).
 */
data class MomentLayers(
    val type: BaseLayerType?,
    val layerGroup: LayerGroup,
) {
    /** The layer's files, the first one played. */
    data class LayerGroup(val items: List<LayerItem>)

    /** One file of a layer: its address, and its bit rate and size where known. */
    data class LayerItem(val url: String, val bitRate: Float?, val fileSize: Float?)
}
