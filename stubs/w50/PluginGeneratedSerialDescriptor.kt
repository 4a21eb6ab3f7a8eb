// w50.PluginGeneratedSerialDescriptor: kotlinx.serialization.internal.PluginGeneratedSerialDescriptor, under the name the decompiled code uses.
package w50

internal typealias PluginGeneratedSerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
