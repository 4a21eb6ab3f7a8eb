/*
 * Loads bar finder events off the main thread for the landing screen. It exposes a loading flag
 * that starts true and turns false only after a successful load. After a successful load, caching
 * runs separately, so it can outlive this view model.
 */
package com.pl.rwc.barfinder.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pl.rwc.barfinder.domain.BarFinderUseCase
import com.pl.rwc.core.barfinder.BarFinderAgeCheck
import com.pl.rwc.core.mvvm.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LandingViewModel
@Inject
constructor(
    private val barFinderUseCase: BarFinderUseCase,
    private val barFinderAgeCheck: BarFinderAgeCheck
) : BaseViewModel() {
    private val loadingState = MutableLiveData<Boolean>().apply { value = true }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                barFinderUseCase.loadEvents()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            // postValue is required because this code runs on an IO thread, not the main thread.
            loadingState.postValue(false)
            // Caching is not tied to the view model's lifetime
            GlobalScope.launch(Dispatchers.IO) {
                barFinderUseCase.cacheEvents()
            }
        }
    }

    fun resetAgeCheck() {
        barFinderAgeCheck.reset()
    }
}
