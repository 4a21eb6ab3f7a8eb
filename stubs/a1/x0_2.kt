// a1.x0_2: the Compose runtime's snapshot mutation policies under the minified name the decompiled
// code uses: q = structuralEqualityPolicy(), k = neverEqualPolicy().
package a1

import androidx.compose.runtime.SnapshotMutationPolicy

object x0_2 {
    @JvmField val q: SnapshotMutationPolicy<Any?> = androidx.compose.runtime.structuralEqualityPolicy()
    @JvmField val k: SnapshotMutationPolicy<Any?> = androidx.compose.runtime.neverEqualPolicy()
}
