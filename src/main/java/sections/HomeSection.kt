package sections

import com.xwray.groupie.Section

/** A block of the Rwc23 home feed. */
class HomeSection : Section()
