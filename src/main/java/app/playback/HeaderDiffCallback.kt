/*
 * Tells DiffUtil that two playlists are the same entry when their playlistId values match, and
 * unchanged when they are equal. Any element that isn't a BlazePlaylist throws ClassCastException.
 */
package app.playback

import androidx.recyclerview.widget.DiffUtil
import content.show.BlazePlaylist

object HeaderDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return old as BlazePlaylist == new as BlazePlaylist
    }

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return (old as BlazePlaylist).playlistId == (new as BlazePlaylist).playlistId
    }

    /** This callback typed for the playlist lists that use it (StoriesPlayerAdapter). */
    @Suppress("UNCHECKED_CAST")
    val instance get() = this as DiffUtil.ItemCallback<BlazePlaylist>
}
