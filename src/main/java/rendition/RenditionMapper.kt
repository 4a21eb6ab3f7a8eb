package rendition

import com.ixsafen.blazesdk.features.shared.models.shared_models.RenditionDto
import media.ImageModel

/** A thumbnail's rendition as the app's image (app.mapper.ThumbnailMapper); no address gives "". */
object RenditionMapper {
    @JvmStatic
    fun map(dto: RenditionDto?): ImageModel = ImageModel(dto?.url ?: "")
}
