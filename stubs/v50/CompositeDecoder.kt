// v50.CompositeDecoder: kotlinx.serialization.encoding.CompositeDecoder, under the name the decompiled code uses.
package v50

typealias CompositeDecoder = kotlinx.serialization.encoding.CompositeDecoder
