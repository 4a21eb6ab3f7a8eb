// clips.ClipsControllerManager: the stories kit's controllers of clips collections (inner layer,
// not in the tree). A controller reads its collection's clips from the kit's backend
// (com.torsano.data.settings.ApiKeyInterceptor.baseUrl()) and opens the clip asked for, or the first one.
package clips

import android.graphics.drawable.Drawable
import com.torsano.domain.entities.Error
import com.torsano.remote.dtos.ClipDto
import com.torsano.remote.dtos.ClipFeedDto
import datasource.DataSourceRequest
import datasource.ScopeHandle
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import com.torsano.data.settings.ApiKeyInterceptor

class ClipsControllerManager(apiKeyInterceptor: ApiKeyInterceptor) {
    private val client = OkHttpClient.Builder().addInterceptor(apiKeyInterceptor).build()
    private val json = Json { ignoreUnknownKeys = true }

    fun obtainController(request: DataSourceRequest, scopeHandle: ScopeHandle): ClipsController =
        ClipsController(request)

    inner class ClipsController(private val request: DataSourceRequest) {
        fun openClip(clipId: String?, background: Drawable?): Flow<OpenProgress> = flow {
            emit(OpenProgress.Loading)
            val result = try {
                val feed = fetchFeed()
                val clip = feed.clips.firstOrNull { clipId == null || it.id == clipId }
                if (clip == null) OpenProgress.Completed.Failed(Error.ContentNotFoundError)
                else OpenProgress.Completed.Opened(request, clip.id, clip)
            } catch (e: SerializationException) {
                OpenProgress.Completed.Failed(Error.JSONParseError(e))
            } catch (e: IOException) {
                OpenProgress.Completed.Failed(Error.NetworkTimeoutError(e))
            }
            emit(result)
        }.flowOn(Dispatchers.IO)

        /** The collection's clips, as the kit's backend lists them (on the IO dispatcher). */
        suspend fun clips(): List<ClipDto> = withContext(Dispatchers.IO) { fetchFeed().clips }

        private fun fetchFeed(): ClipFeedDto {
            val url = ApiKeyInterceptor.baseUrl() + "clips/" + request.collection
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                return json.decodeFromString(ClipFeedDto.serializer(), response.body!!.string())
            }
        }
    }
}
