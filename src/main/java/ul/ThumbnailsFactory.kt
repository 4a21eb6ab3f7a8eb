package ul

import com.torsano.domain.entities.thumbnails.Thumbnails

/** Thumbnails of a story that has none of its own (an ad story). */
object ThumbnailsFactory {
    fun create(): Thumbnails = Thumbnails.EMPTY
}
