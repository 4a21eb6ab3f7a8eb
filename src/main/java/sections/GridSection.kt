package sections

import com.xwray.groupie.Section

/** A block of the feed laid out [spanCount] to a row, each item [itemSpan] columns wide. */
class GridSection(val itemSpan: Int, val spanCount: Int) : Section()
