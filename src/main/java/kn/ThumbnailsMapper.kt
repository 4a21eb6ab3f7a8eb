package kn

import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.remote.dtos.ThumbnailsDto
import ri.uriFromString

/** A story's thumbnail URLs as the Uris a tile loads. */
object ThumbnailsMapper {
    fun map(dto: ThumbnailsDto) = Thumbnails(dto.small.uriFromString, dto.medium.uriFromString, dto.large.uriFromString)
}
