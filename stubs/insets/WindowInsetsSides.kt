// insets.WindowInsetsSides: the side flags of Compose's WindowInsetsSides
// (androidx.compose.foundation.layout), as the plain Int bits the decompiled code tests: left is
// bit 8 in left-to-right and bit 2 in right-to-left, right bit 4 and bit 1, top 0x10, bottom 0x20.
package insets

object WindowInsetsSides {
    const val Start = 8 or 1
    const val End = 4 or 2
    const val Left = 8 or 2
    const val Right = 4 or 1

    /** Appends a side's name to the ones already written, joined by '+'. */
    @JvmStatic fun appendSide(names: StringBuilder, side: String) {
        if (names.isNotEmpty()) names.append('+')
        names.append(side)
    }
}
