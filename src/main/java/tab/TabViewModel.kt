package tab

import androidx.lifecycle.viewModelScope
import app.refresh.RefreshViewModel
import com.pl.library.sso.core.concurrency.DispatcherProvider
import data.DataError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import screen.ScreenType
import storage.AppPreferences
import ui.Section
import ui.SectionConfig

/**
 * A tab of the main screen whose list is made of sections: the tab's sections (each as the tab
 * configures it) are loaded once the view model is built and again on [refresh]; each change of
 * any section's items gives the tab's state for the whole list, a failure its error state.
 * The tab's events go through RefreshViewModel's dispatch to [handleTabEvent].
 */
abstract class TabViewModel<E, S : TabState>(
    private val dispatcherProvider: DispatcherProvider,
    protected val keys: AppPreferences,
    protected val store: AppPreferences,
) : RefreshViewModel<TabState, E>() {

    private var loadJob: Job? = null

    val currentState: TabState
        get() = state

    init {
        // Posted to the main thread, so the subclass's own properties are set when it runs.
        loadJob = viewModelScope.launch(dispatcherProvider.main()) { load() }
    }

    abstract fun createInitialState(): S

    abstract fun screenType(): ScreenType

    abstract fun createSections(): List<Section>

    abstract suspend fun handleTabEvent(event: E)

    abstract fun configureSection(section: SectionConfig): SectionConfig

    abstract fun onWidgetsLoaded(newWidgetList: List<Any>, error: DataError?): TabState

    abstract fun errorState(error: DataError?): TabState

    final override fun initialState(): TabState = createInitialState()

    final override suspend fun handleAction(action: E) = handleTabEvent(action)

    /** Loads the sections again, in place of a load still running. */
    protected fun refresh() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { load() }
    }

    private suspend fun load() {
        val sections = createSections().map { configureSection(SectionConfig(it)).section }
        combine(sections.map { it.items }) { lists -> lists.flatMap { it } }
            .flowOn(dispatcherProvider.io())
            .catch { error -> updateState { errorState(DataError(error.message, error)) } }
            .collect { items -> updateState { onWidgetsLoaded(items, null) } }
    }
}
