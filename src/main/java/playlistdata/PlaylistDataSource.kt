package playlistdata

/** Where the video player's playlists come from. */
class PlaylistDataSource(val playlistRepository: PlaylistRepository)
