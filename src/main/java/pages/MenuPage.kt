package pages

/** The analytics page of the main menu (the drawer), which its items' clicks name. */
data object MenuPage
