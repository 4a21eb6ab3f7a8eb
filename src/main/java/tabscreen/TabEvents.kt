package tabscreen

import app.navigation7.ItemMarker

/** The Watch tabs' retry: the tab loads its widgets again. */
data object FirstTabEvent : ItemMarker

data object SecondTabEvent : ItemMarker

data object ThirdTabEvent : ItemMarker
