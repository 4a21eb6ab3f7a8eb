// w5.j_2: androidx.media3.datasource.cache.CacheWriter, under the name the decompiled code uses.
package w5

typealias j_2 = androidx.media3.datasource.cache.CacheWriter
