// app.cache's video-cache names: media3's disk cache classes (androidx.media3.datasource.cache,
// androidx.media3.database), under the names the decompiled code uses.
package app.cache

typealias CacheEvictor = androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
typealias CacheDatabase = androidx.media3.database.StandaloneDatabaseProvider
typealias DownloadCache = androidx.media3.datasource.cache.SimpleCache
typealias CacheSink = androidx.media3.datasource.cache.CacheDataSink
typealias CacheDataSource = androidx.media3.datasource.cache.CacheDataSource
