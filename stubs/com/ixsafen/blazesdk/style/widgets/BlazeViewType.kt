// Stand-in for the video-stories kit's kind of widget layout (not in the tree): a row or a grid.
package com.ixsafen.blazesdk.style.widgets

enum class BlazeViewType {
    ROW_VIEW,
    GRID_VIEW,
}
