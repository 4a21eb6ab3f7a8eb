/*
 * Wraps a no-argument action whose kind, 0 to 11 or the default, decides how first and second are
 * cast and used, so the two values must suit the kind set at construction. Most kinds take a value
 * from second, hand it to a callback or ViewModelEventDispatcher held in first, and return Unit.
 * Kinds 1 and 2 instead build and return a value from d30 objects held in second.
 */
package app.effects

import android.content.Context
import androidx.compose.runtime.MutableState
import app.actions.ViewModelEventDispatcher
import app.content5.BLItemsEntity
import app.content5.MediaItem
import app.content5.Promo
import app.content5.Video2
import app.launch.LaunchRequested
import app.main.TeamSelected
import app.navigation.NavigationUtils
import app.navigation9.Navigator
import app.open.OpenRequested
import app.playlist.PlaylistUiData
import app.team.TeamUiEntity
import app.teamdetails.OpenTeam
import app.ui2.TaggedHolder
import app.video.ui.PlaylistItemClicked
import java.util.Collections
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
public class ThunkAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    /**
     * owner becomes second while first stays first, which matches kinds 1 and 2, the kinds that
     * cast second to d30 types.
     */
    public constructor(owner: d30.q_2, first: Any?, kind: Int) : this(kind, first, owner)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as Function1<Any?, Any?>).invoke(x10.n_2.R((second as Video2).entries))
                return Unit
            }
            1 -> {
                val attributes = q40.g0_2.k
                val memberScope = (second as d30.k).u()
                val arguments = Collections.EMPTY_LIST
                // The computation is given this action itself. The result is whatever q40.d_2.s
                // builds from it, together with an empty argument list, the q40.g0_2.k attributes,
                // second's member scope and false.
                val computation = d30.i_2(0, this)
                val storageManager = p40.k.e
                return q40.d_2.s(j40.k(storageManager, computation), arguments, attributes, memberScope, false)
            }
            2 -> {
                val result = z40.f_2()
                // Each member of second's k() collection is mapped with first and added to a new
                // z40.f_2. That collection is returned even when it is empty.
                for (member in (second as d30.y_2).k() as Collection<a30.u_2>) {
                    result.add(member.c_4(first as q40.t0_2))
                }
                return result
            }
            3 -> {
                NavigationUtils.navigate(first as Navigator, second as MediaItem)
                return Unit
            }
            // Kinds 4 and 8 take the same dispatcher and team but send different events:
            // TeamSelected here and OpenTeam in kind 8.
            4 -> {
                val dispatcher = first as ViewModelEventDispatcher
                val id = (second as TeamUiEntity).id
                dispatcher.invoke(TeamSelected(id))
                return Unit
            }
            5 -> {
                (first as Function1<Any?, Any?>).invoke((second as TaggedHolder).item.details.value)
                return Unit
            }
            6 -> {
                (first as Function1<Any?, Any?>).invoke((second as Promo).target)
                return Unit
            }
            7 -> {
                val dispatcher = first as ViewModelEventDispatcher
                val context = second as Context
                dispatcher.invoke(LaunchRequested(context))
                return Unit
            }
            8 -> {
                val dispatcher = first as ViewModelEventDispatcher
                val id = (second as TeamUiEntity).id
                dispatcher.invoke(OpenTeam(id))
                return Unit
            }
            9 -> {
                // The state's value is read when the action runs, not when it is built, so the
                // latest value is passed along with the scope held in second.
                val value = (first as MutableState).getValue() as i50.o0_2
                f50.g0_2.x(second as CoroutineScope, null, null, a0.g0_2(value, null, 15), 3)
                return Unit
            }
            10 -> {
                val callback = first as Function1<Any?, Any?>
                val context = second as Context
                // Kind 7 sends LaunchRequested to a dispatcher; this kind passes OpenRequested to
                // a plain callback instead.
                callback.invoke(OpenRequested(context))
                return Unit
            }
            11 -> {
                val playlist = first as PlaylistUiData
                // Nothing is sent when U gives no item or the item has no media. Otherwise the
                // media's id and the playlist id go out together in one event.
                val item = x10.n_2.U(playlist.items) as BLItemsEntity?
                if (item != null) {
                    val media = item.media
                    if (media != null) {
                        val id = media.id()
                        val dispatcher = second as ViewModelEventDispatcher
                        val playlistId = playlist.id
                        dispatcher.invoke(PlaylistItemClicked(id, playlistId))
                    }
                }
                return Unit
            }
            else -> {
                val callback = first as Function1<Any?, Any?>
                val media = (second as BLItemsEntity).media
                // Media that is not a Video2, or a Video2 with no label, sends an empty string, so
                // the callback always receives a non-null String.
                val video = if (media is Video2) media else null
                val label = video?.label ?: ""
                callback.invoke(label)
                return Unit
            }
        }
    }
}
