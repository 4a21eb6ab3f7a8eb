// Xc.Json: com.squareup.moshi.Json, under the name the decompiled code uses.
package Xc

typealias Json = com.squareup.moshi.Json
