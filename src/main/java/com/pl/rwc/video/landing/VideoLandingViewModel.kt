/*
 * Loads the landing page's widget list and exposes it as LiveData, together with a loading flag
 * and click actions. Loading is driven by a BehaviorSubject seeded with a value. Subscribing in
 * init therefore fetches at once, and each refresh pushes another fetch. obtainData fetches the
 * widget descriptions off the main thread, builds each one through the provider map keyed by type,
 * binds and loads it, then publishes the list.
 */
package com.pl.rwc.video.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.pl.rwc.core.base.BaseViewModel
import com.xwray.groupie.Item
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listitems.PlaylistItem
import listitems.VideoItem
import usecase.GetWidgetsUseCase
import widgets.Widget

class VideoLandingViewModel(
    private val getWidgetsUseCase: GetWidgetsUseCase,
    private val widgetProvider: Map<String, @JvmSuppressWildcards Provider<Widget<*, *>>>
) : BaseViewModel<Any, Action>() {
    private val refreshSubject = BehaviorSubject.createDefault<Any>(Any())

    private val itemsLiveData = MutableLiveData<List<Widget<*, *>>>()
    private val errorLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val items: LiveData<List<Widget<*, *>>>
        get() = itemsLiveData

    init {
        addDisposable(refreshSubject.subscribe { obtainData() })
    }

    private fun obtainData() {
        viewModelScope.launch {
            loadingLiveData.value = true
            // Only the use-case call runs on IO. The LiveData writes around it run on
            // viewModelScope's main dispatcher, which is what makes setting value directly
            // allowed.
            val widgetsData = withContext(Dispatchers.IO) {
                getWidgetsUseCase.invoke("ac6def5d-7606-4913-8c5f-1bfce1e7f9b4", "video")
            }
            loadingLiveData.value = false
            if (widgetsData == null) {
                errorLiveData.postValue(true)
            } else {
                // Types with no entry in widgetProvider are dropped, so the published list can be
                // shorter than widgetsData; each built widget is bound with its type and payload.
                val widgets = widgetsData.mapNotNull {
                    val widget: Provider<Widget<*, *>>? = widgetProvider[it.type]
                    val widgetImpl = widget?.get()
                    widgetImpl?.bind(it.type, it.payload)
                    widgetImpl
                }
                // load() is called on every widget before the list is published to the fragment.
                widgets.forEach { it.load() }
                itemsLiveData.value = widgets
            }
        }
    }

    // region public actions

    fun refresh() {
        refreshSubject.onNext(Any())
    }

    fun onItemClicked(item: Item<*>) {
        if (item is VideoItem) {
            // Video and playlist items produce the same OpenVideo action; any other item type is
            // ignored.
            mutableActions.value = Action.OpenVideo(item.videoId, item.tags, item.references)
        } else if (item is PlaylistItem) {
            mutableActions.value = Action.OpenVideo(item.videoId, item.tags, item.references)
        }
    }

    // region inner classes

    class ViewModelFactory @Inject constructor(
        private val getWidgetsUseCase: GetWidgetsUseCase,
        private val widgetProvider: Map<String, @JvmSuppressWildcards Provider<Widget<*, *>>>
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a VideoLandingViewModel is always built, so this factory
            // must only be asked for that class.
            return VideoLandingViewModel(getWidgetsUseCase, widgetProvider) as T
        }
    }
}
