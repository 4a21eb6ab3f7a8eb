package titles

/** A toolbar's title: the app's text to show, given as it is or as a string resource. */
typealias TitleText = app.widgets.UiText
