package app.linkaction

import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageStyle.BlazeThumbnailType
import media.ImageModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** An item's thumbnail address: the style's type first, else the vertical 2:3 one, else none. */
class ThumbnailUrlResolverTest {

    private fun thumbnail(url: String, type: BlazeThumbnailType) = ThumbnailModel(ImageModel(url), type)

    @Test
    fun thePreferredTypeWinsThenTheVerticalOneThenNothing() {
        val thumbnails = listOf(
            thumbnail("vertical.jpg", BlazeThumbnailType.VERTICAL_TWO_BY_THREE),
            thumbnail("square.jpg", BlazeThumbnailType.SQUARE_ICON),
            thumbnail("square2.jpg", BlazeThumbnailType.SQUARE_ICON),
        )
        assertEquals("square.jpg", ThumbnailUrlResolver.findThumbnailUrl(thumbnails, BlazeThumbnailType.SQUARE_ICON))
        assertEquals("vertical.jpg", ThumbnailUrlResolver.findThumbnailUrl(thumbnails, BlazeThumbnailType.GIF))
        assertEquals("", ThumbnailUrlResolver.findThumbnailUrl(thumbnails.drop(1), BlazeThumbnailType.GIF))
    }
}
