// u50.g_2: kotlinx.serialization.descriptors.SerialDescriptor, under the minified name the decompiled code uses.
package u50

typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
