// app.encoding.e_2: kotlinx.serialization.encoding.Encoder, under the name the decompiled code uses.
package app.encoding

typealias e_2 = kotlinx.serialization.encoding.Encoder
