package com.pl.rwc.core.mvvm.base

import androidx.lifecycle.LifecycleOwner

/** A screen's binding that shows its view model's state (data binding's `vm` variable, written by hand). */
interface ViewModelBinding<VM : BaseViewModel> {

    fun bindViewModel(viewModel: VM, owner: LifecycleOwner)
}
