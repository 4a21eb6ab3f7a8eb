// o6.f_2: androidx.media3.datasource.cache.CacheDataSource.Factory, under the name the decompiled
// code uses: k the cache, p the upstream factory, e the flags, d the cache read only (no writes).
package o6

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource

class f_2 : DataSource.Factory {
    var k: Cache? = null
    var p: DataSource.Factory? = null
    var e = 0
    var d = false

    override fun createDataSource(): DataSource {
        val factory = CacheDataSource.Factory().setUpstreamDataSourceFactory(p).setFlags(e)
        k?.let { factory.setCache(it) }
        if (d) factory.setCacheWriteDataSinkFactory(null)
        return factory.createDataSource()
    }
}
