// v50.Decoder: kotlinx.serialization.encoding.Decoder, under the name the decompiled code uses.
package v50

typealias Decoder = kotlinx.serialization.encoding.Decoder
