// moshiutil.Util: com.squareup.moshi.internal.Util, under the name the decompiled code uses.
package moshiutil

typealias Util = com.squareup.moshi.internal.Util
