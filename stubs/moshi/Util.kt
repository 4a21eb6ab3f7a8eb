// moshi.Util: com.squareup.moshi.internal.Util, under the name the decompiled code uses.
package moshi

typealias Util = com.squareup.moshi.internal.Util
