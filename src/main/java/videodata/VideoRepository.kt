package videodata

import com.pl.library.cms.content.data.network.ContentApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.DataResult
import result.Failure
import result.NoDataError
import result.RequestContext
import result.RequestError
import result.Success
import retrofit2.Call
import video.SortOrder
import video.Video
import com.pl.library.cms.content.data.models.video.Video as CmsVideo

/** The CMS's videos, through its content API. */
class VideoRepository(private val api: ContentApiService) {

    /** The video [id] in [language]; [withTags] keeps its tag labels. */
    suspend fun getVideo(id: Long, language: String, withTags: Boolean): DataResult<Video> =
        call(api.videoById(language, id)) { it.toVideo(withTags) }

    /**
     * The latest [pageSize] videos that carry all of [tags] and mention all of [references], in
     * [sort] order of date, in the language of the device.
     */
    suspend fun getVideos(
        pageSize: Int,
        tags: List<String>,
        references: List<String>,
        sort: SortOrder,
        withTags: Boolean,
    ): DataResult<List<Video>> = call(
        api.videos(
            RequestContext.current().value,
            pageSize = pageSize,
            tagNames = tags.takeIf { it.isNotEmpty() }?.joinToString(","),
            references = references.takeIf { it.isNotEmpty() }?.joinToString(","),
            sort = sort.value,
        ),
    ) { response -> response.content.orEmpty().map { it.toVideo(withTags) } }

    private suspend fun <A, T> call(call: Call<A>, map: (A) -> T): DataResult<T> = withContext(Dispatchers.IO) {
        try {
            val response = call.execute()
            val body = response.body()
            if (!response.isSuccessful) Failure(RequestError(retrofit2.HttpException(response)))
            else if (body == null) Failure(NoDataError)
            else Success(map(body))
        } catch (e: Exception) {
            Failure(RequestError(e))
        }
    }
}

internal fun CmsVideo.toVideo(withTags: Boolean) = Video(
    id = id,
    title = title.orEmpty(),
    slug = titleUrlSegment.orEmpty(),
    tags = if (withTags) tags.orEmpty().mapNotNull { it.label } else emptyList(),
    mediaId = mediaId,
    thumbnailUrl = thumbnailUrl,
)
