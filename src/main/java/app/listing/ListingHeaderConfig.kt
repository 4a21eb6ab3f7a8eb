package app.listing

/**
 * A listing widget's header: its text and background colour overrides. The title is the
 * subclasses' own. R8 merged this base into app.menu.MenuHeaderField (its constructor of a name
 * and two lists), which stays out for its other halves.
 */
abstract class ListingHeaderConfig(
    title: String,
    open val textColorOverride: List<Any?>,
    open val backgroundColorOverride: List<Any?>
)
