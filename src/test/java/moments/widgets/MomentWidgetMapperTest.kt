/*
 * Checks how MomentWidgetMapper.mapToWidgetModels turns Blaze moments into widget items. Moments
 * with no layer items or with no base layer type are dropped. Those left keep their input order. A
 * video becomes an Mp4 item built from its first layer item, and an image becomes an Image item
 * shown for the moment's duration.
 */
package moments.widgets

import app.linkaction.CallToAction
import app.linkaction.MomentLayers
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType
import content.show.Playable
import content.show.PlayableItem
import java.util.Date
import media.ImageModel
import org.junit.Assert.assertEquals
import org.junit.Test

class MomentWidgetMapperTest {

    /**
     * Only the id, the base layer type and the layer items vary; the poster URL is built from the
     * id, and the 4.5 duration is what the image case expects back.
     */
    private fun moment(id: String, type: BaseLayerType?, vararg items: MomentLayers.LayerItem) = MomentModel(
        id = id, title = "title $id", subtitle = "", description = "", duration = 4.5,
        poster = ImageModel("https://cdn.test/$id.jpg"),
        cta = CallToAction(BlazeLinkActionHandleType.values().first(), "", "", "", "", null),
        baseLayer = MomentLayers(type, MomentLayers.LayerGroup(items.toList())),
        updateTime = Date(0), assetsExpiryTime = null, thumbnails = emptyList(), createTime = Date(0),
        isRead = false, serverIndex = null, interaction = null, geoRestriction = null,
        entities = emptyMap(), defaultAdsInfo = null, isLiked = false, likesCount = 0,
        closedCaptions = null, likesCounterDisplayThreshold = 0,
    )

    @Test
    fun momentsBecomePlayablesFromTheirFirstLayerItemAndTheRestAreDropped() {
        // The first item's 1500f comes back as the Mp4 bitRate; the second item must not produce
        // an item of its own.
        val video = moment("v", BaseLayerType.VIDEO,
            MomentLayers.LayerItem("https://cdn.test/v.mp4", 1500f, 2e6f), MomentLayers.LayerItem("https://cdn.test/v2.mp4", null, null))
        val image = moment("i", BaseLayerType.IMAGE, MomentLayers.LayerItem("https://cdn.test/i.png", null, null))
        // A video moment with no layer items, so there is nothing to play.
        val empty = moment("e", BaseLayerType.VIDEO)
        // Has an item but a null base layer type.
        val untyped = moment("u", null, MomentLayers.LayerItem("https://cdn.test/u.mp4", null, null))

        // Input order is empty, video, untyped, image, so the expected v then i shows that the two
        // survivors keep their relative order.
        val items = MomentWidgetMapper.mapToWidgetModels(listOf(empty, video, untyped, image))

        assertEquals(listOf("v", "i"), items.map { it.itemId })
        // The item type wraps the whole moment, not only its id.
        assertEquals(Playable.PlayableMoment(video), items[0].itemType)
        // A video plays its first item, with the moment's poster while it loads.
        val mp4 = items[0].content as PlayableItem.Content.Video.Mp4
        assertEquals("https://cdn.test/v.mp4", mp4.urlString)
        assertEquals("https://cdn.test/v.jpg", mp4.loadingImageUrl)
        assertEquals(1500f, mp4.bitRate)
        // An image is shown for the moment's duration.
        assertEquals(PlayableItem.Content.Image("https://cdn.test/i.png", 4.5), items[1].content)
    }
}
