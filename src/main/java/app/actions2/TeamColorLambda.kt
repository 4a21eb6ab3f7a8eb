/*
 * Stores the arguments for one of three composable calls and replays that call with a supplied
 * Composer. Each public constructor fixes kind and packs its values into shared untyped fields,
 * which invoke casts back according to kind.
 */
package app.actions2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import functions.ComposableInvoker2
import app.content5.Video2
import app.featuredvideo.FeaturedVideoCardConfig
import app.items.ItemSummary
import app.match.MatchStatusActions
import app.screen.ScreenState
import app.ui.tabs.PlaylistSheet
import com.bumptech.glide.c_2

class TeamColorLambda private constructor(private val kind: Int, private val composer: Any?, private val text: Any?, private val labels: Any?, private val state: Any?, private val flag: Boolean, private val changed: Int) : ComposableInvoker2 {

    /**
     * Kind 1: the list is kept in composer, favouriteTeamId in text and the ScreenState in state.
     */
    constructor(listArg: ArrayList<*>, favouriteTeamId: String, flag: Boolean, liveColorOverride: List<*>, state: ScreenState, changed: Int) : this(1, listArg, favouriteTeamId, liveColorOverride, state, flag, changed)

    /**
     * Kind 0: the Int? items value is kept in state.
     */
    constructor(listArg: Modifier, text: String, labels: List<*>, items: Int?, flag: Boolean, changed: Int) : this(0, listArg, text, labels, items, flag, changed)

    // The last argument is accepted but not used.
    constructor(listArg: Modifier, playlistItem: FeaturedVideoCardConfig, video: Video2, index: Int, coverImage: Boolean, removed: ItemSummary, ignored: Int) : this(2, listArg, playlistItem, video, removed, coverImage, index)

    /**
     * The changed2 argument is ignored.
     */
    override fun invoke(composer2: Any?, changed2: Any?): Any? {
        // For kind 2, changed holds the index, so an index of 3 reaches PlaylistSheet as 3, while
        // its flags come from the fixed value 583.
        when (kind) {
            0 -> c_2.b(composer as Modifier, text as String, labels as List<*>, state as Int?, flag, composer2 as Composer, updateChangedFlags(changed or 1))
            1 -> MatchStatusActions.FavouriteSection(composer as ArrayList<*>, text as String, flag, labels as List<*>, state as ScreenState, composer2 as Composer, updateChangedFlags(changed or 1))
            else -> PlaylistSheet(composer as Modifier, text as FeaturedVideoCardConfig, labels as Video2, changed, flag, state as ItemSummary, composer2 as Composer, updateChangedFlags(583))
        }
        return Unit
    }
}
