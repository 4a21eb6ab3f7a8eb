// com.pl.rwc.core.modules.ModuleNavigator: the module navigator, under the package the match stats import.
package com.pl.rwc.core.modules

typealias ModuleNavigator<T> = com.pl.rwc.core.navigator.ModuleNavigator<T>
