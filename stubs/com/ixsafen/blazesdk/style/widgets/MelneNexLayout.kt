// Stand-in for the video-stories kit's layout of a widget (not in the tree): the members its
// callers read — how many items a grid row holds (also its grid's columns) and how many items the
// widget shows at most.
package com.ixsafen.blazesdk.style.widgets

data class MelneNexLayout(
    var itemsInRowCountVertical: Int,
    var maxDisplayItemsCount: Int? = null,
) {
    val updatedColumns: Int get() = itemsInRowCountVertical
}
