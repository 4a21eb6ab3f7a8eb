// ni.Util: com.squareup.moshi.internal.Util, under the name the decompiled code uses.
package ni

typealias Util = com.squareup.moshi.internal.Util
