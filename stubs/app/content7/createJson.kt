// app.content7.createJson: kotlinx.serialization.json's Json { } builder function
// (kotlinx.serialization.json.Json(from, builderAction)), under the name the decompiled code uses.
package app.content7

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

fun createJson(builderAction: JsonBuilder.() -> Unit): Json = Json(builderAction = builderAction)
