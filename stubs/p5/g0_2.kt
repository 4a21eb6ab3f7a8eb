// p5.g0_2: androidx.media3.common.PlaybackException, under the name the decompiled code uses.
package p5

typealias g0_2 = androidx.media3.common.PlaybackException
