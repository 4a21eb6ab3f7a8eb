/*
 * Draws one row of a lazy video list. It decodes the lazy-item arguments, skips when the flags
 * allow it, and otherwise draws a 140 dp VideoItemCard for the PromoItemState at that index,
 * marked selected when the index equals the playback selection.
 */
package app.video.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.featuredvideo.FeaturedVideoPlaylistWidgetData
import app.screen.content.ScreenContentLambda
import app.video.components.VideoItemCard
import app.video.events.PreviewEventHandler
import com.telvidor.main.buildlab.domain.entity.content.BLContentEntity
import app.promo3.PromoItemState

import java.util.ArrayList

import kotlin.jvm.internal.Lambda

class VideoListItem(
    val items: ArrayList<*>,
    val content: FeaturedVideoPlaylistWidgetData,
    val selection: PreviewPlaybackState,
    val onSelect: PreviewEventHandler,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val lazyItemScope = obj as LazyItemScope
        val intValue = (obj2 as Number).toInt()
        val composer = obj3 as Composer
        val intValue2 = (obj4 as Number).toInt()
        // When bit 6 is clear the scope is checked here and recorded as 4 if changed or 2 if not;
        // bit 48 does the same for the index with 32 or 16.
        var changed = if ((intValue2 and 6) == 0) {
            (if (composer.changed(lazyItemScope)) 4 else 2) or intValue2
        } else intValue2
        if ((intValue2 and 48) == 0) {
            changed = changed or (if (composer.changed(intValue)) 32 else 16)
        }
        // Skipping needs bit 128 from the incoming flags: incoming 0 with nothing changed gives 2
        // or 16 = 18, and 18 and 147 is 18, not 146, so the card is still drawn.
        if ((changed and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val promoItemState = items[intValue] as PromoItemState
            composer.startReplaceableGroup(97891673)
            val cardModifier = Modifier.height(140.dp)
            val data = content
            val cardConfig = data.widgetConfig.cardConfig
            val video = promoItemState.contentItem as BLContentEntity.Video
            // Indexes past the end of timeWatched give null, which becomes 0 watched time.
            val timeWatched = data.timeWatched.getOrNull(intValue)
            VideoItemCard(
                cardModifier,
                cardConfig,
                video,
                if (timeWatched != null) timeWatched.toInt() else 0,
                intValue == selection.selectedIndex,
                ScreenContentLambda(8, onSelect, data),
                composer,
                582,
            )
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
