package menu

/** The drawer page the tab bar opens (TEAM_MENU when the Team tab has no team): the main screen's Destination. */
typealias MenuItem = app.navigation7.Destination
