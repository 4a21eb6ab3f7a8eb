// Xc.JsonClass: com.squareup.moshi.JsonClass, under the name the decompiled code uses.
package Xc

typealias JsonClass = com.squareup.moshi.JsonClass
