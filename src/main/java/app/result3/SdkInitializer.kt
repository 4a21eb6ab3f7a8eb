/*
 * Sets up two on-disk video caches, then initializes dependencies and loads config, reporting the
 * outcome through the two callbacks. Any error during cache setup goes to the global throwable
 * catcher and does not stop initialization. If a dependency step or the config load fails, the
 * state becomes Error, onResult receives the error and the function returns early. Otherwise the
 * state becomes ready, both gates complete, the initialized event is dispatched and onInitialized
 * runs on the main dispatcher.
 */
package app.result3

import android.app.Application
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.config.ConfigLoader
import app.network.errors.BlazeInternalError
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.convertToBlazeResult
import app.state.SdkInitializationState
import app.state.SdkReadyState
import app.state.dispatchSDKInitializedEvent
import app.state.sdkInitializationState
import auth2.SessionManager as SessionStore
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SdkInitializer(
    application: Application,
    cacheSizeMb: Int?,
    configKey: String?,
    appId: String,
    onResult: (BlazeResult.Error) -> Unit,
    onInitialized: () -> Unit,
) {
    try {
        val context = application
        // The caller's size is capped at 512 MB, and null also means 512, so 1024 gives 512 and
        // 100 gives 100.
        val fullCacheSizeMb = if (cacheSizeMb != null) minOf(cacheSizeMb, 512) else 512
        // Megabytes are turned into bytes by multiplying by 1,000,000, so 512 becomes 512,000,000
        // bytes.
        val fullVideoEvictor = LeastRecentlyUsedCacheEvictor(fullCacheSizeMb * 1000000L)
        // The partial cache has a fixed 200,000,000-byte limit that does not depend on
        // cacheSizeMb.
        val partialVideoEvictor = LeastRecentlyUsedCacheEvictor(200000000)
        // Both SimpleCache instances share this one database provider.
        val databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
        app.init.VideoCacheStore.fullVideoDownloadCache = SimpleCache(File(context.cacheDir, "media"), fullVideoEvictor, databaseProvider)
        // Media3 allows only one SimpleCache per folder, so each cache gets its own folder.
        val partialCache = SimpleCache(File(context.cacheDir, "mediaPartial"), partialVideoEvictor, databaseProvider)
        app.init.VideoCacheStore.partialVideoDownloadCache = partialCache
        val upstreamFactory = app.cache.source.CacheDataSourceFactory(context, app.cache.source.HttpSourceFactory(8000, 8000, false, androidx.media3.datasource.HttpDataSource.RequestProperties()))
        val cacheReadSourceFactory = app.cache.source.CacheReadSourceFactory()
        val cacheWriteDataSinkFactory = CacheDataSink(partialCache, androidx.media3.datasource.cache.CacheDataSink.DEFAULT_FRAGMENT_SIZE)
        // Reads come from the partial cache first. On a miss, data comes from the upstream source
        // and is written back through the sink.
        app.init.VideoCacheStore.partialCachedVideosDataSource = CacheDataSource(partialCache, upstreamFactory, cacheReadSourceFactory, cacheWriteDataSinkFactory, 0, null)
        app.init.VideoCacheStore.clearOldCache(context.cacheDir)
    } catch (throwable: Throwable) {
        // The error is reported but not rethrown, so initialization goes on without the caches.
        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
    }

    val configInitializers = app.session.SdkInitializer.initializeDependencies(configKey)
    // Initialization fails as soon as any step did not succeed
    if (configInitializers.any { it !is BlazeInternalRemoteResponseSuccess }) {
        val error = BlazeResult.Error(ErrorDomain.INITIALIZATION)
        // With no stored access token, the failure is reported through the no-connection callback.
        if (SessionStore.getAccessToken().isNullOrEmpty()) {
            withContext(Dispatchers.Main, NoInternetConnectionCallback(error, onResult, null) as suspend CoroutineScope.() -> Any?)
        } else if (configInitializers.lastOrNull() is BlazeInternalRemoteResponseSuccess) {
            withContext(Dispatchers.Main, InvalidAppConfigCallback(error, onResult, null) as suspend CoroutineScope.() -> Any?)
        } else {
            // The last step failed and a token is present, so the API-key callback is used.
            withContext(Dispatchers.Main, InvalidApiKeyCallback(error, onResult, null) as suspend CoroutineScope.() -> Any?)
        }
        // The state is set only after the callback on Main has finished.
        BlazeSDK.sdkInitializationState = SdkInitializationState.Error(error)
        return
    }

    // This runs only after every dependency step succeeded.
    val loadResult = ConfigLoader.loadConfig(appId)
    // On failure, the converted error is stored as state and passed to onResult without switching
    // to Main.
    if (loadResult is BlazeInternalError) {
        BlazeSDK.sdkInitializationState = SdkInitializationState.Error(loadResult.convertToBlazeResult())
        onResult(loadResult.convertToBlazeResult())
        return
    }

    // The state is set to ready before the gates complete, so code waiting on them sees it.
    BlazeSDK.sdkInitializationState = SdkReadyState
    BlazeSDK.userActivity
    app.session.SdkInitializer.initGate.complete(Unit)
    app.session.SdkInitializer.readyGate.complete(Unit)

    BlazeSDK.dispatchSDKInitializedEvent()
    // onInitialized runs last, on Main, after the event has been dispatched.
    withContext(Dispatchers.Main, VoidCallback(onInitialized, null) as suspend CoroutineScope.() -> Any?)
}
