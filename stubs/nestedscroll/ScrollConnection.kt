// nestedscroll.ScrollConnection: Compose's NestedScrollConnection, under the name and the
// parameter forms the decompiled code uses (offsets packed in a Long, the source first).
package nestedscroll

import androidx.compose.ui.unit.Velocity


interface ScrollConnection {
    fun onPostScroll(source: Int, consumed: Long, available: Long): Long

    suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity
}
