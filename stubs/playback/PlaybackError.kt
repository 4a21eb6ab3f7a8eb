// playback.PlaybackError: androidx.media3.common.PlaybackException, under the name the decompiled code uses.
package playback

typealias PlaybackError = androidx.media3.common.PlaybackException
