package tab

/** What a tab of the main screen shows; each tab's state implements it. */
interface TabState
