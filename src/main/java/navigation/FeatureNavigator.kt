package navigation

/**
 * The navigator of a feature's screens (the host's `LocalFeatureNavigator`): back, the sign-in
 * screen, and back to the feature's start.
 */
interface FeatureNavigator {
    fun navigateBack()

    fun openLogin()

    fun reset()
}
