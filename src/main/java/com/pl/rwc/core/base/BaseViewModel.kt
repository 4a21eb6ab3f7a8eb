package com.pl.rwc.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A screen's view model: the one-off actions ([A]) it asks its screen to take, and its subscriptions, ended with it. [S] is the screen's state. */
abstract class BaseViewModel<S, A> : ViewModel() {

    protected val mutableActions = MutableLiveData<A>()

    val actions: LiveData<A>
        get() = mutableActions

    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
