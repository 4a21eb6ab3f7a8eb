package app.splash

/** The splash's way on when the app is in team mode: the country (team) screen. */
data object NavigateToCountryScreen : SplashAction()

/** The splash's way on otherwise: the home screen. */
data object NavigateToHomeScreen : SplashAction()
