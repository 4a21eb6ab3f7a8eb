/*
 * Exposes one object that forwards Navigator calls to MainNavigator and ActivityLauncher calls to
 * IntentLauncher.
 */
package app.navigation9

class CombinedNavigator(
    featureNavigator: MainNavigator,
    private val intentLauncher: IntentLauncher
) : Navigator by featureNavigator, ActivityLauncher by intentLauncher
