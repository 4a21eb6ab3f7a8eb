package melvario

/**
 * What the user does on the web view screen: Default is the back press, which leaves the screen.
 */
sealed interface MelvaRioAction {
    data object Default : MelvaRioAction
}
