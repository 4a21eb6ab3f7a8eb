// app.navcore.ScreenNavigator: androidx.navigation.Navigator, under the name the decompiled code uses.
package app.navcore

typealias ScreenNavigator = androidx.navigation.Navigator<out androidx.navigation.NavDestination>
