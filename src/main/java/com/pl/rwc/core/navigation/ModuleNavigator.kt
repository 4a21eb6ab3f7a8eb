// com.pl.rwc.core.navigation.ModuleNavigator: the module navigator, under the package the team profile imports.
package com.pl.rwc.core.navigation

typealias ModuleNavigator<T> = com.pl.rwc.core.navigator.ModuleNavigator<T>
