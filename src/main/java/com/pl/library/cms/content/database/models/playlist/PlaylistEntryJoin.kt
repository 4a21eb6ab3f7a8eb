/*
 * Pairs a playlist id with an entry id, linking a playlist to one of its entries.
 */
package com.pl.library.cms.content.database.models.playlist

data class PlaylistEntryJoin(val playlistId: Long, val entryId: Long)
