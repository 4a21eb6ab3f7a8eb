// h0.a_2: androidx.media3.common.MediaItem.ClippingConfiguration.Builder, under the name the decompiled code uses.
package h0

typealias a_2 = androidx.media3.common.MediaItem.ClippingConfiguration.Builder
