package com.pl.rwc.core.navigation.dynamicmodule

import com.google.android.play.core.splitinstall.SplitInstallSessionState

/** Told by the [com.pl.rwc.core.navigator.ModuleNavigator] how a module's install goes. */
interface DynamicModuleListener {
    fun onModuleStatusChanged(status: ModuleStatus, state: SplitInstallSessionState?)
}
