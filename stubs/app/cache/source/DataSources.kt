// app.cache.source's names: media3's data sources (androidx.media3.datasource), under the names the
// decompiled code uses; HttpSourceFactory is DefaultHttpDataSource's constructor, which media3 keeps
// to its Factory.
package app.cache.source

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource

typealias CacheDataSourceFactory = androidx.media3.datasource.DefaultDataSource
typealias CacheReadSourceFactory = androidx.media3.datasource.FileDataSource

fun HttpSourceFactory(
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    allowCrossProtocolRedirects: Boolean,
    requestProperties: HttpDataSource.RequestProperties,
): DefaultHttpDataSource = DefaultHttpDataSource.Factory()
    .setConnectTimeoutMs(connectTimeoutMs)
    .setReadTimeoutMs(readTimeoutMs)
    .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects)
    .setDefaultRequestProperties(requestProperties.snapshot)
    .createDataSource()
