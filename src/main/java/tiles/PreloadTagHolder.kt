package tiles

import android.widget.ImageView

/** A stories kit list tile whose story can be preloaded; [snapshotView] shows the tile's snapshot. */
interface PreloadTagHolder {
    val snapshotView: ImageView?
}
