// navigation.BackStackEntry: androidx.navigation.NavBackStackEntry, under the name the decompiled code uses.
package navigation

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
