// y50.r_2: kotlinx.serialization.json's DescriptorSchemaCache.Key (internal there), under the name
// the decompiled code uses: the key a value worked out for one descriptor is cached under. Keys
// compare by identity, as the library's do.
package y50

class r_2
