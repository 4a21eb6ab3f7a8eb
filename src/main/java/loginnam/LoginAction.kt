package loginnam

import app.navigation7.ItemMarker

/** What the sign-in start screen sends its view model (LoginNamViewModel). */
interface LoginAction : ItemMarker
