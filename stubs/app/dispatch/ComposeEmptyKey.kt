// app.dispatch.ComposeEmptyKey: the Compose runtime's snapshot mutation policies
// (structuralEqualityPolicy, neverEqualPolicy), under the name and fields the decompiled code
// reads them by; each instance hands on to the runtime's policy. value is the runtime's marker of an
// empty slot (Composer.Empty).
package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy

class ComposeEmptyKey private constructor(
    private val policy: SnapshotMutationPolicy<Any?>
) : SnapshotMutationPolicy<Any?> by policy {
    companion object {
        private val structuralKey = ComposeEmptyKey(androidx.compose.runtime.structuralEqualityPolicy())
        private val neverEqualKey = ComposeEmptyKey(androidx.compose.runtime.neverEqualPolicy())

        @JvmField val INSTANCE: ComposeEmptyKey = structuralKey
        @JvmField val DEFAULT: ComposeEmptyKey = structuralKey
        @JvmField val DEFAULT_POLICY: ComposeEmptyKey = structuralKey
        @JvmField val structural: ComposeEmptyKey = structuralKey
        @JvmField val structuralPolicy: ComposeEmptyKey = structuralKey
        @JvmField val neverEqual: ComposeEmptyKey = neverEqualKey
        @JvmField val neverEqualPolicy: ComposeEmptyKey = neverEqualKey

        /** The marker of a slot never written: Composer.Empty. */
        @JvmField val value: Any = androidx.compose.runtime.Composer.Empty
    }
}
