package playlistdata

import com.pl.library.cms.content.data.network.ContentApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.DataResult
import result.Failure
import result.NoDataError
import result.RequestError
import result.Success
import videodata.toVideo

/** The CMS's playlists, through its content API. */
class PlaylistRepository(private val api: ContentApiService) {

    /**
     * The playlist [id] in [language] with its videos: the playlist lists its entries, and each
     * video entry is read in full (its player media id is only in the video itself).
     */
    suspend fun getPlaylist(id: Long, language: String): DataResult<Playlist> = withContext(Dispatchers.IO) {
        try {
            val response = api.playlistById(language, id, false).execute()
            val playlist = response.body()
            if (!response.isSuccessful) return@withContext Failure(RequestError(retrofit2.HttpException(response)))
            if (playlist == null) return@withContext Failure(NoDataError)
            val videos = playlist.items.orEmpty()
                .filter { it.type.equals("VIDEO", ignoreCase = true) }
                .mapNotNull { entry -> api.videoById(language, entry.id).execute().body()?.toVideo(true) }
            Success(Playlist(playlist.id, playlist.title.orEmpty(), videos))
        } catch (e: Exception) {
            Failure(RequestError(e))
        }
    }
}
