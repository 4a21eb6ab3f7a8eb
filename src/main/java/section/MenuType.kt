package section

/** The menu page the main screen shows (MAIN_MENU first): the main screen's Destination. */
typealias MenuType = app.navigation7.Destination
