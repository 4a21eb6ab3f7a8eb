package app.splash

/**
 * The actions of the splash screen ([NavigateToTheNextScreen]).
 */
sealed class SplashAction
