package app.state2

/** The videos widget's view model, under the name its Kotlin extensions use. */
internal typealias ScreenState = StoriesViewModel
