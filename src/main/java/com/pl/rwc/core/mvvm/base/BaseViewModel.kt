/*
 * Lets view models receive lifecycle callbacks by overriding DefaultLifecycleObserver methods.
 */
package com.pl.rwc.core.mvvm.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Nothing arrives until this is called with an owner.
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }
}
