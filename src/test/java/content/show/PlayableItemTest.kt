/*
 * Checks PlayableItem.toItemSummary: an MP4 video gives a Cacheable with its URL, bit rate and
 * size, while HLS video and images give null.
 */
package content.show

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PlayableItemTest {
    /**
     * The placeholder itemType is the same in every case, so only content varies. Its callback is
     * answered with null.
     */
    private fun placeholderItem(content: PlayableItem.Content) = PlayableItem(
        itemId = "item-1",
        itemType = Playable.PlayablePlaceholder(PlayerPlaceholderModel(shouldHideUntilLoaded = false) { it(null) }),
        content = content,
    )

    @Test
    fun onlyAnMp4GivesACacheableSummaryWithItsBitRateAndSize() {
        // 2000f and 512f come back as the Cacheable's bit rate and size.
        val item = placeholderItem(PlayableItem.Content.Video.Mp4("https://cdn.test/a.mp4", null, 2000f, 512f))
        assertEquals(Cacheable("https://cdn.test/a.mp4", 2000f, 512f), item.toItemSummary())
        assertNull(placeholderItem(PlayableItem.Content.Video.Hls("https://cdn.test/a.m3u8", null, null, null)).toItemSummary())
        assertNull(placeholderItem(PlayableItem.Content.Image("https://cdn.test/a.jpg", 5.0)).toItemSummary())
    }
}
