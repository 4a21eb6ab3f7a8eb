// x50.n_2: kotlinx.serialization.json.JsonElement, under the minified name the decompiled code uses.
package x50

typealias n_2 = kotlinx.serialization.json.JsonElement
