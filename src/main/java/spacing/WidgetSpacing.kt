package spacing

/** The space (dp) below each widget of a CMS page. */
const val WidgetSpacing = 16
