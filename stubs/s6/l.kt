// s6.l: androidx.media3.extractor.DefaultExtractorsFactory, under the name the decompiled code uses.
package s6

typealias l = androidx.media3.extractor.DefaultExtractorsFactory
