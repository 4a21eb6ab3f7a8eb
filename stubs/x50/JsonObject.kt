// x50.JsonObject: kotlinx.serialization.json.JsonObject, under the name the decompiled code uses.
package x50

typealias JsonObject = kotlinx.serialization.json.JsonObject
