// The stories kit's home feed (StorytellerHomeView): the rows a home shows, read from the kit's
// backend: GET <storyteller.api.url>home/<homeId>, a JSON object {"elements": [...]}, each element
// a titled row of stories (its "categories") or of clips (its "collection"); key and user added by
// ApiKeyInterceptor. A failed read gives null.
package jm

import com.torsano.data.settings.ApiKeyInterceptor
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

@Serializable
data class HomeElement(
    val title: String = "",
    val type: Type = Type.STORIES,
    val categories: List<String> = emptyList(),
    val collection: String = "",
) {
    @Serializable
    enum class Type {
        @SerialName("stories") STORIES,
        @SerialName("clips") CLIPS,
    }
}

@Serializable
private class HomeDto(val elements: List<HomeElement> = emptyList())

class GetHomeElementsUseCase(apiKeyInterceptor: ApiKeyInterceptor) {
    private val client = OkHttpClient.Builder().addInterceptor(apiKeyInterceptor).build()
    private val json = Json { ignoreUnknownKeys = true }

    suspend operator fun invoke(homeId: String): List<HomeElement>? = withContext(Dispatchers.IO) {
        val url = (ApiKeyInterceptor.baseUrl() + "home").toHttpUrl().newBuilder().addPathSegment(homeId).build()
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) null
                else json.decodeFromString(HomeDto.serializer(), response.body!!.string()).elements
            }
        } catch (e: IOException) {
            null
        } catch (e: SerializationException) {
            null
        }
    }
}
