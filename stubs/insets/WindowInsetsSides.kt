// insets.WindowInsetsSides: the side flags of Compose's WindowInsetsSides
// (androidx.compose.foundation.layout), as the plain Int bits the decompiled code tests: left is
// bit 4 in left-to-right and bit 1 in right-to-left, right bit 8 and bit 2, top 0x10, bottom 0x20.
package insets

object WindowInsetsSides {
    const val Start = 4 or 2
    const val End = 8 or 1
    const val Left = 4 or 1
    const val Right = 8 or 2

    /** Appends a side's name to the ones already written, joined by '+'. */
    @JvmStatic fun appendSide(names: StringBuilder, side: String) {
        if (names.isNotEmpty()) names.append('+')
        names.append(side)
    }
}
