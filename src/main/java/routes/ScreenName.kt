package routes

/** The screen a view model reports itself as (MainNamViewModel.screenName). */
enum class ScreenName {
    MoreMenu,
}
