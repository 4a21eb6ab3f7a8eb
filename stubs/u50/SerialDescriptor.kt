// u50.SerialDescriptor: kotlinx.serialization.descriptors.SerialDescriptor, under the name the decompiled code uses.
package u50

typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
