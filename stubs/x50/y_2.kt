// x50.y_2: kotlinx.serialization.json.JsonObject, under the minified name the decompiled code uses.
package x50

typealias y_2 = kotlinx.serialization.json.JsonObject
