// w5.t_2: androidx.media3.datasource.cache.SimpleCache, under the name the decompiled code uses.
package w5

typealias t_2 = androidx.media3.datasource.cache.SimpleCache
