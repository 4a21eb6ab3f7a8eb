package app.navigation

/** The main screen's one-off effects (effects.MainEffect) under the name ProfileEffectHandler reads them by. */
typealias ScreenEffect = effects.MainEffect
