// s50.Serializable: kotlinx.serialization.Serializable, under the name the decompiled code uses.
package s50

typealias Serializable = kotlinx.serialization.Serializable
