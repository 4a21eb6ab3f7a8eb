// c6.t_2: androidx.media3.common.MediaItem.LiveConfiguration.Builder, under the name the decompiled code uses.
package c6

typealias t_2 = androidx.media3.common.MediaItem.LiveConfiguration.Builder
