// usecase.ActivityStatusRepository: the user's activity stored at the stories kit's backend (inner
// layer, not in the tree): read once a user, until com.torsano.data.prefs.PrefsService marks it unsynced again.
package usecase

import com.torsano.data.stories.UserActivityDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import com.torsano.data.prefs.PrefsService
import com.torsano.data.settings.ApiKeyInterceptor

class ActivityStatusRepository(private val prefs: PrefsService, apiKeyInterceptor: ApiKeyInterceptor) {
    private val client = OkHttpClient.Builder().addInterceptor(apiKeyInterceptor).build()
    private val json = Json { ignoreUnknownKeys = true }

    /** The user's activity when it is not synced yet, else null; marks it synced. */
    internal suspend fun fetchUnsynced(): UserActivityDto? = withContext(Dispatchers.IO) {
        if (prefs.userActivitySynced) return@withContext null
        val request = Request.Builder().url(ApiKeyInterceptor.baseUrl() + "useractivity").build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            json.decodeFromString(UserActivityDto.serializer(), response.body!!.string())
        }.also { prefs.userActivitySynced = true }
    }
}
