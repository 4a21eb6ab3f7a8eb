// state.StateList: compose-runtime's SnapshotStateList, under the name the decompiled code uses.
package state

typealias StateList = androidx.compose.runtime.snapshots.SnapshotStateList<*>
