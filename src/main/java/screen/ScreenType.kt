package screen

/** Which screen a tab's list belongs to. */
enum class ScreenType {
    /** The Team tab's first page, its latest items. */
    MyTeamTabFirst,
}
