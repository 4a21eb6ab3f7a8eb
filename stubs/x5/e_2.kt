// x5.e_2: androidx.media3.decoder.DecoderInputBuffer under the name the decompiled code uses (x5 is
// media3's decoder package, between its datasource.cache, w5, and its exoplayer, y5); built from its
// buffer replacement mode. A class, not an alias: Java code (app.model2.TimestampHolder) extends it.
package x5

open class e_2(bufferReplacementMode: Int) : androidx.media3.decoder.DecoderInputBuffer(bufferReplacementMode)
