package resources

/** The tournament site's pages that the app's widgets link to. */
object WidgetUrls {

    /** The match schedule. */
    const val schedule = "https://www.rugbyworldcup.com/2023/matches"
}
