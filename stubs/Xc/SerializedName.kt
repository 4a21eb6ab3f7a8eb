// Xc.SerializedName: com.squareup.moshi.Json, under the name the decompiled code uses.
package Xc

typealias SerializedName = com.squareup.moshi.Json
