// w5.e_2: androidx.media3.datasource.cache.CacheDataSource, under the name the decompiled code uses.
package w5

typealias e_2 = androidx.media3.datasource.cache.CacheDataSource
