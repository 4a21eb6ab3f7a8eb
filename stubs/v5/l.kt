// v5.l: androidx.media3.datasource.DataSpec, under the name the decompiled code uses.
package v5

typealias l = androidx.media3.datasource.DataSpec
