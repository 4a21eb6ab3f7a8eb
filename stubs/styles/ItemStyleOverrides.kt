// Stand-in for the video-stories kit's per-item style overrides of a widget layout (not in the
// tree): the stand-in MelneNexLayout carries no item style (image border, status indicator,
// badge) for an override to replace, so an item's layout is a copy of the widget's.
package styles

import com.ixsafen.blazesdk.style.widgets.MelneNexLayout

fun MelneNexLayout.withItemStyleOverrides(perItemStyleOverrides: Map<*, *>, entities: Map<String, String>): MelneNexLayout =
    copy()
