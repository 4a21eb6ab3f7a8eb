/*
 * Holds process-wide media caches and starts background prefetch work. The image loader is built
 * on the first getImageLoader call and reused after that. The partial video cache and its data
 * source must be assigned before cachePartialVideos runs; otherwise reading them throws inside the
 * per-item catch, and each item is skipped. Partial caching runs on an IO view capped at 2 threads
 * and writes one item at a time under a lock, while full caching has its own cap of 3.
 * clearOldCache wipes the mediaPartial directory when the stored cache version differs.
 */
package app.init

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.util.DebugLogger
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.Cacheable
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import appcontext.AppContextHolder
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.SimpleCache
import com.google.gson.Gson

/**
 * Media disk caches and image loader entry points.
 */
object VideoCacheStore {
    @JvmField
    var imageLoader: ImageLoader? = null


    /** Complete video downloads. */
    internal var fullVideoDownloadCache: SimpleCache? = null


    /** Partial (range) cache of video starts. */
    internal lateinit var partialVideoDownloadCache: SimpleCache


    /** Data source for partial cached videos */
    internal lateinit var partialCachedVideosDataSource: CacheDataSource


    /**
     * This is a dispatcher, not a scope. At most 2 tasks run on it at once, and it is wrapped in a
     * fresh CoroutineScope at each launch.
     */
    private val playlistPrefetchScope = Dispatchers.IO.limitedParallelism(2)
    @JvmField
    val playablePrefetchScope = Dispatchers.IO.limitedParallelism(3)

    /**
     * Shared by all cachePartialVideos launches, so only one CacheWriter writes at a time even
     * when several batches overlap.
     */
    private val lock = Any()

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {

        // Returns the stored loader if one exists; later calls ignore their context. Otherwise it
        // builds one with a memory cache of 20% and a disk cache of 4% as Coil sizes them, under
        // cacheDir/image_cache, and stores it. Server cache headers are ignored.
        return imageLoader ?: run {
            imageLoader = ImageLoader.Builder(context)
                .build().newBuilder()
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCache {
                    MemoryCache.Builder(context)
                        .maxSizePercent(0.2)
                        .build()
                }
                .diskCache {
                    DiskCache.Builder()
                        .directory(context.cacheDir.resolve("image_cache"))
                        .maxSizePercent(0.04)
                        .build()
                }
                .respectCacheHeaders(false)
                .logger(DebugLogger())
                .build()
            imageLoader!!
        }

    }


    /**
     * Children go first because File.delete fails on a non-empty directory. A null listFiles
     * result skips the children, and a failed delete is ignored.
     */
    internal fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { childFile ->
                deleteRecursively(childFile)
            }
        }
        file.delete()
    }


    @JvmStatic
    @JvmName("cachePartialVideos")
    internal fun cachePartialVideos(items: List<Cacheable>) {
        try {
            // No reference to this scope is kept. The surrounding catch sees only failures while
            // launching, not failures inside the coroutine.
            CoroutineScope(VideoCacheStore.playlistPrefetchScope.plus(
                CoroutineName(VideoCacheStore::class.java.simpleName)).plus(CoroutineExceptionHandler { _, _ -> throw IllegalArgumentException() })).launch {
                items.forEach {
                    synchronized(lock) {
                        try {
                            // The bit rate is read as kilobits per second. For example, 800 gives
                            // 800 × 1000 × 3 / 8 = 300000 bytes, which is about 3 seconds.
                            val maxBytes: Long? = when {
                                // KBPS to bytes, for 3 seconds of video
                                it.bitRate != null -> ((it.bitRate?.toFloat()
                                    ?.times(1000f) ?: 1f) * 3f / 8f).toLong()

                                else -> null
                            }
                            // only items with a known bit rate are cached
                            if (maxBytes != null) {
                                // Requests only bytes 0 to maxBytes of the URL.
                                val dataSpec = DataSpec(Uri.parse(it.url), 0L, maxBytes)
                                val key = dataSpec.key ?: dataSpec.uri.toString()
                                // If the key is already in the cache, nothing is fetched, so
                                // prefetching the same URL again costs nothing.
                                if (!partialVideoDownloadCache.keys.contains(key)) {
                                    CacheWriter(
                                        partialCachedVideosDataSource,
                                        dataSpec,
                                        null,
                                        null,
                                    ).cache()
                                }
                            }
                        } catch (e: Exception) {
                            // a failing item is skipped
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    @JvmStatic
    fun cacheFullVideos(list: List<String?>, context: ContextWrapper) {
        try {
            CoroutineScope(playablePrefetchScope.plus(
                CoroutineName(VideoCacheStore::class.java.simpleName)).plus(CoroutineExceptionHandler { _, _ -> throw IllegalArgumentException() })).launch {
                // The list, nulls included, and the context are passed on unchanged, with the
                // launched coroutine's scope as receiver.
                LoadItemsCoroutine(list, context, null).invoke(this, null)
            }
        }catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    internal fun clearOldCache(videoCacheDir: File) {
        try {
            // No context, no stored value, a null parse or a parse error all end as -1. Since -1
            // never equals the current version, the cache is then wiped.
            val cacheVersionInt = try {
                // Production and non-production builds keep separate version records.
                val sharedPrefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                val cacheVersion = AppContextHolder.context
                    ?.getSharedPreferences(
                        sharedPrefsName,
                        Context.MODE_PRIVATE,
                    )?.getString(
                        "shared_preferences_cache_version",
                        "",
                    )

                Gson().fromJson(
                    cacheVersion,
                    Int::class.javaObjectType,
                )
            } catch (e: Throwable) {
                //recover sdk
                BlazeSDK.globalThrowableCatcher(e, null)
                null
            } ?: -1

            // Raising this number makes every install wipe its partial cache once on the next
            // call.
            val cacheVersionIncrement = 1 //!!!: CHANGE ME IF UPDATE CACHING
            // Only the mediaPartial directory is removed; other content under videoCacheDir is
            // kept.
            if (cacheVersionInt != cacheVersionIncrement) {
                //clear old cache
                val blaze_partial = File(videoCacheDir, "mediaPartial")

                if (blaze_partial.exists()) {
                    deleteRecursively(blaze_partial)
                }

                // The new version is saved as JSON with apply, which writes in the background. If
                // saving fails, the wipe repeats on the next call.
                try {
                    val sharedPrefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                    AppContextHolder.context
                        ?.getSharedPreferences(
                            sharedPrefsName,
                            Context.MODE_PRIVATE,
                        )
                        ?.edit()
                        ?.putString(
                            "shared_preferences_cache_version",
                            Gson().toJson(
                                cacheVersionIncrement,
                            ) ?: "",
                        )
                        ?.apply()
                } catch (e: Throwable) {
                    //recover sdk
                    BlazeSDK.globalThrowableCatcher(e, null)
                }
            }
        } catch (e: Throwable) {
            //recover sdk
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
