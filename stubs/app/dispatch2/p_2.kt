// app.dispatch2.p_2: androidx.media3.exoplayer.source.DefaultMediaSourceFactory, under the name the decompiled code uses.
package app.dispatch2

typealias p_2 = androidx.media3.exoplayer.source.DefaultMediaSourceFactory
