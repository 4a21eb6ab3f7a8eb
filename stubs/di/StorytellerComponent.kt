// di.StorytellerComponent: the stories kit's Dagger graph (inner layer, not in the tree),
// with the members the kit's compiling classes call. A plain stand-in:
// one instance of each service, the context being the app's one handed in by the kit's content
// provider.
package di

import aj.AppComponent
import android.content.Context
import cache.InMemoryCache
import clips.ClipsControllerManager
import datasource.SingleStoryDataSource
import datasource.StorytellerDatasourceManager
import javax.inject.Provider
import controllers.ControllerManager
import km.ScreenEvents
import util.LoadingManager
import zm.ScopeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.LoggingService
import nl.LinkTracker
import com.torsano.data.prefs.PrefsService
import com.torsano.data.settings.ApiKeyInterceptor
import com.torsano.data.settings.InteractionService
import com.torsano.data.settings.SettingsService
import com.torsano.data.settings.StorytellerInitializer
import com.torsano.data.settings.UserAttributesSharedPrefs
import sl.OnboardingRouter
import usecase.ActivityStatusRepository
import usecase.StatusStore

/**
 * The module argument is ignored, and every service is built here in the constructor, whereas a
 * Dagger-generated graph takes its bindings from the module instance it is given.
 */
class StorytellerComponent(
    @Suppress("UNUSED_PARAMETER") module: StorytellerModule = StorytellerModule(),
    val context: Context? = null,
) : AppComponent {
    private val manager = StorytellerDatasourceManager()
    private val logging = LoggingService()
    private val prefs = PrefsService()
    private val scope = aj.StorytellerScopeImpl(SupervisorJob() + Dispatchers.IO)
    private val apiKeyInterceptor = ApiKeyInterceptor(prefs)
    private val settings = SettingsService(prefs, apiKeyInterceptor, logging)
    private val initializer = StorytellerInitializer()
    private val userAttributes = UserAttributesSharedPrefs(prefs)
    private val interactions = InteractionService()
    private val clipsControllers = ClipsControllerManager(apiKeyInterceptor)
    private val singleStory = SingleStoryDataSource(manager)
    private val activityStore = StatusStore(prefs, "activityStatusStore")
    private val viewStore = StatusStore(prefs, "viewStatusStore")
    private val progressStore = StatusStore(prefs, "progressStatusStore")
    private val interactionStore = StatusStore(prefs, "interactionStatusStore")
    private val activityRepository = ActivityStatusRepository(prefs, apiKeyInterceptor)
    private val scopes = ScopeManager()
    private val screenEventsFlow = ScreenEvents(manager)
    private val listControllers = ControllerManager(scopes, clipsControllers)
    private val loading = LoadingManager()

    val datasourceManagerProvider = Provider { manager }
    val loggingServiceProvider = Provider { logging }
    val trackerProvider = Provider { LinkTracker() }
    override val datasourceManager = datasourceManagerProvider
    override val loggingService = loggingServiceProvider
    override val router = Provider { OnboardingRouter() }

    val memoryCache = Provider { InMemoryCache }
    val prefsService = Provider { prefs }
    val prefsServiceProvider = prefsService
    val singleStoryDataSourceProvider = Provider { singleStory }
    val activityStatusStoreProvider = Provider { activityStore }
    val viewStatusStoreProvider = Provider { viewStore }
    val progressStatusStoreProvider = Provider { progressStore }
    val interactionStatusStoreProvider = Provider { interactionStore }
    val activityStatusRepositoryProvider = Provider { activityRepository }
    val interactionServiceProvider = Provider { interactions }
    val apiKeyInterceptorProvider = Provider { apiKeyInterceptor }
    val storytellerScopeProvider = Provider { scope }
    val settingsServiceProvider = Provider { settings }
    val userAttributesSharedPrefsProvider = Provider { userAttributes }
    val storytellerInitializerProvider = Provider { initializer }
    val screenEvents = Provider { screenEventsFlow }
    val loadingManagerProvider = Provider { loading }
    val preloadManagerProvider = loadingManagerProvider
    val imageLoaderProvider = Provider { vl.ImageLoaderHolder() }
    val pagerFactoryProvider = Provider { vl.PagerFactory() }
    val debugToolsProvider = Provider { xi.DebugTools() }

    fun datasourceManager(): StorytellerDatasourceManager = manager

    fun dataSourceRegistry(): StorytellerDatasourceManager = manager

    fun storytellerDatasourceManager(): StorytellerDatasourceManager = manager

    fun storytellerDataSourceManager(): StorytellerDatasourceManager = manager

    fun storytellerClipsControllerManager(): ClipsControllerManager = clipsControllers

    fun loggingService(): LoggingService = logging

    fun scopeManager(): ScopeManager = scopes

    fun controllerManager(): ControllerManager = listControllers

    fun inject(activity: ri.BaseActivity) {
        activity.datasourceManager = manager
        activity.loggingService = logging
    }
}
