package app.linkaction

import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageStyle
import media.ImageModel

/** One thumbnail of an item: its image and the widget style type it is for. */
data class ThumbnailModel(
    @JvmField val image: ImageModel,
    @JvmField val type: MelneNexItemImageStyle.BlazeThumbnailType,
)
