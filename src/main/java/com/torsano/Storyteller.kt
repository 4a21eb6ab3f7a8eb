/*
 * Acts as the SDK's static facade: every collaborator is fetched from ComponentHolder through a
 * getter on each access, and public calls are forwarded to settings, preference, data source and
 * clip controller services. initialize runs its work through the initializer's runWhenStarted,
 * storing the API key and the user before settings are fetched, and the fetch result decides
 * isInitialized and which callback runs. openCollection, openDeepLink, openStory and openPage
 * route either to a clips controller flow or to the single story data source. Shared mutable state
 * is limited to isInitialized, isPlayerVisible, the event tracking flag and the one live
 * openCollection job.
 */
package com.torsano

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import clips.ClipsControllerManager
import clips.OpenProgress
import com.torsano.domain.entities.Environment
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.InteractionSession
import com.torsano.domain.entities.UserInput
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.domain.usecases.attributes.UserAttributes
import com.torsano.ui.list.StorytellerClipsView
import com.torsano.ui.list.StorytellerDelegate
import com.torsano.ui.list.StorytellerStoriesView
import com.torsano.ui.pager.ClipPagerActivity
import datasource.DataSourceRequest
import datasource.ScopeHandle
import datasource.SingleStoryDataSource
import datasource.StorytellerDataSource
import datasource.StorytellerDatasourceManager
import di.ComponentHolder
import extensions.findChildViewsOfType
import extensions.isClipsDeepLink
import extensions.isStoriesDeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefsService
import usecase.ClearStatusStoresUseCase
import usecase.SaveUserActivityStatusUseCase
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import bj.StorytellerTheme
import bj.ThemeType

/**
 * Main entry point for Storyteller
 */
@Keep
public class Storyteller {
    @Keep
    public companion object {
        /**
         * Resolved through ComponentHolder on every read instead of being held in a field, so
         * nothing is resolved until the member is first used.
         */
        private val singleStoryDataSource: SingleStoryDataSource
            get() = ComponentHolder.get().singleStoryDataSourceProvider.get()

        private val storytellerClipsControllerManager: ClipsControllerManager
            get() = ComponentHolder.get().storytellerClipsControllerManager()

        private val storytellerDatasourceManager: StorytellerDatasourceManager
            get() = ComponentHolder.get().storytellerDatasourceManager()

        // Replacing the job cancels the previous one
        private var openCollectionJob: Job? = null
            set(value) {
                // Cancelling the old job before storing the new one means only the latest
                // openCollection keeps collecting; assigning null also cancels the running one.
                field?.cancel()
                field = value
            }

        private val prefsService: PrefsService
            get() = ComponentHolder.get().prefsServiceProvider.get()

        private val clearStatusStoresUseCase: ClearStatusStoresUseCase
            get() =
                ComponentHolder.get().let { coreComponent ->
                    ClearStatusStoresUseCase(
                        coreComponent.prefsServiceProvider.get(),
                        coreComponent.activityStatusStoreProvider.get(),
                        coreComponent.viewStatusStoreProvider.get(),
                        coreComponent.progressStatusStoreProvider.get(),
                        coreComponent.interactionStatusStoreProvider.get(),
                    )
                }

        public var storytellerDelegate: StorytellerDelegate? = null

        /**
         * Set to enable local logs for Stories SDK during integration
         */
        public var enableLogging: Boolean = false
            set(value) {
                // The setter keeps the stored flag and the logging service in step; the getter
                // only returns the stored field.
                field = value
                loggingService.enabled = value
            }

        /**
         * Default theme of the Storyteller SDK.
         */
        public var theme: StorytellerTheme? = null

        /**
         * Set to true only after a successful settings fetch and back to false after a failed one,
         * so it stays false while initialize is still in flight.
         */
        public var isInitialized: Boolean = false
            private set

        /**
         * Whether event tracking is enabled
         */
        private val eventTrackingState = AtomicBoolean(true)

        /**
         * Signals if collection is presented
         */
        public var isPlayerVisible: Boolean = false
            internal set

        private val interactionService
            get() = ComponentHolder.get().interactionServiceProvider.get()

        private val apiKeyInterceptor
            get() = ComponentHolder.get().apiKeyInterceptorProvider.get()

        private val loggingService
            get() = ComponentHolder.get().loggingService()

        private val storytellerScope
            get() = ComponentHolder.get().storytellerScopeProvider.get()

        /**
         * Fire and forget: the coroutine runs in storytellerScope and the caller neither waits for
         * it nor sees its failures.
         */
        private fun saveRemoteUserActivityStore() {
            storytellerScope.launch {
                saveUserActivityStatusUseCase()
            }
        }

        /**
         * Initialize Storyteller
         */
        public fun initialize(
            apiKey: String,
            userInput: UserInput? = null,
            onSuccess: () -> Unit = {},
            onFailure: ((error: Error) -> Unit) = {},
        ) {
            // Order matters: the key and user are stored before loadSettings starts its fetch, and
            // all three steps wait until the initializer has started.
            storytellerInitializer.runWhenStarted {
                setCurrentApiKey(apiKey)
                setUser(userInput)
                loadSettings(onSuccess, onFailure)
            }
        }

        private fun loadSettings(
            onSuccess: () -> Unit,
            onFailure: (error: Error) -> Unit,
        ) {
            storytellerScope.launch {
                // A null result means the fetch succeeded; any non-null value is passed unchanged
                // to onFailure.
                val error = settingsService.fetchSettings()
                if (error == null) {
                    settingsLoaded(onSuccess)
                } else {
                    settingsNotLoaded(onFailure, error)
                }
            }
        }

        /**
         * Loads the locally stored Storyteller client settings
         */
        internal fun loadLocalSettings(
            onSuccess: () -> Unit,
            onFailure: (error: Error) -> Unit,
        ) {
            // Delegates straight to settingsService.reload and, unlike loadSettings, does not
            // touch isInitialized or start the activity sync.
            return settingsService.reload(onSuccess, onFailure)
        }

        /**
         * Stores the given user, clearing local state when the user changes
         * Default user will be generated by Storyteller until user is identified
         */
        private fun setUser(userInput: UserInput?) {
            // A null input falls back to the default user, which is created and persisted on first
            // use, so repeated anonymous initializations keep the same identity.
            val input = userInput ?: defaultUserDetails

            // Matching externalId only refreshes the stored user; for example a stored user "a"
            // and input "b", or no stored user and input "b", take the else branch and wipe local
            // state.
            if (prefsService.user?.externalId == input.externalId) {
                prefsService.user = input
            } else {
                // The new user is written last so that prefsService.clear() cannot erase it, and
                // userActivitySynced is reset after the clear so the false value survives.
                prefsService.clear()
                userAttributesSharedPrefs.clear()
                interactionService.session = InteractionSession.EMPTY
                interactionService.reset()
                prefsService.userActivitySynced = false
                clearStatusStoresUseCase()
                prefsService.user = input
            }
        }

        /**
         * Notify Storyteller settings were loaded successfully from the backend
         */
        private fun settingsLoaded(onSuccess: () -> Unit) {
            // The flag is set before onSuccess runs, so a callback reading isInitialized already
            // sees true.
            isInitialized = true
            saveRemoteUserActivityStore()
            onSuccess()
        }

        private fun settingsNotLoaded(
            onFailure: (error: Error) -> Unit,
            error: Error,
        ) {
            // onFailure receives the exact error returned by fetchSettings.
            isInitialized = false
            onFailure(error)
        }

        /**
         * Notify Storyteller activity has been revisited
         * Syncs the scroll position of all Storyteller list views in the activity
         */
        public fun activityReentered(activity: Activity) {
            // Walks the whole decor view tree of the activity, so nested clips and stories lists
            // are both found and resynced.
            activity.window.decorView.findChildViewsOfType<StorytellerClipsView>()
                .forEach { it.syncScrollPosition() }
            activity.window.decorView.findChildViewsOfType<StorytellerStoriesView>()
                .forEach { it.syncScrollPosition() }
        }

        /**
         * Launch collection playback for the given [collectionId] and [clipId]
         */
        public fun openCollection(
            activity: Activity,
            collectionId: String,
            clipId: String? = null,
            backgroundDrawable: Drawable? = null,
            onError: ((error: Error) -> Unit) = {},
        ) {
            // The label holds at most eight characters of each id; take() returns shorter ids
            // whole, and a null clipId appears as the text "null".
            val scopeHandle =
                ScopeHandle("openCollection ${collectionId.take(8)} clip ${clipId?.take(8)}")
            // Assigning here cancels any collection still running from an earlier call before the
            // new flow starts collecting.
            openCollectionJob =
                storytellerClipsControllerManager.obtainController(
                    DataSourceRequest(collectionId, null),
                    scopeHandle,
                )
                    .openClip(
                        clipId,
                        backgroundDrawable,
                    )
                    .onEach {
                        handleOpenProgress(it, activity, onError)
                    }
                    .onCompletion {
                        // onCompletion also runs when the job is cancelled or fails, so replacing
                        // the job still releases the previous request's scope handle.
                        scopeHandle.cancelAll()
                    }
                    .launchIn(storytellerScope)
        }

        private suspend fun handleOpenProgress(
            progress: OpenProgress,
            activity: Activity,
            onError: ((error: Error) -> Unit),
        ) {
            // Only the two Completed outcomes act; every other progress value is ignored, and the
            // pager is started with the request and clip id reported by the progress.
            if (progress is OpenProgress.Completed.Opened) {
                ClipPagerActivity.start(activity, progress.request, progress.clipId, false, null, null)
            } else if (progress is OpenProgress.Completed.Failed) {
                // Errors are delivered on the main dispatcher; immediate skips a redispatch when
                // the collector is already on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    onError(progress.error)
                }
            }
        }

        /**
         * Open a deeplink to a story, page or collection.
         * Reports an invalid deep link error for deep links that are not recognized
         */
        public fun openDeepLink(
            activity: Activity,
            storytellerDeepLink: String,
            onError: ((error: Error) -> Unit) = {},
        ) {
            // Unrecognised links are reported through onError and nothing is opened.
            if (!isStorytellerDeepLink(storytellerDeepLink)) {
                onError(Error.InvalidDeepLinkError(storytellerDeepLink))
                return
            }
            // Clip links resolve to a collection and clip; a null parse result is reported as an
            // invalid deep link instead of opening anything.
            if (storytellerDeepLink.isClipsDeepLink) {
                val (clipToOpen, collectionId) = StorytellerDataSource.getClipAndCollectionIdForDeepLink(
                    storytellerDeepLink,
                ) ?: run {
                    onError(Error.InvalidDeepLinkError(storytellerDeepLink))
                    return
                }
                openCollection(activity, collectionId, clipToOpen, null, onError)
            } else {
                val (storyToOpen, pageToOpen) = StorytellerDataSource.getStoryAndPageIdForDeepLink(
                    storytellerDeepLink,
                )
                // When the link carries a page id, the page is opened and the story id is not
                // used.
                if (pageToOpen != null) {
                    singleStoryDataSource.openPage(
                        activity,
                        pageToOpen,
                        onError,
                    )
                } else {
                    singleStoryDataSource.openStory(activity, storyToOpen, onError)
                }
            }
        }

        /**
         * Returns true if the deep link is recognised by Storyteller SDK
         */
        public fun isStorytellerDeepLink(deepLink: String): Boolean {
            // A link is accepted if either the stories or the clips pattern matches it.
            return deepLink.isStoriesDeepLink || deepLink.isClipsDeepLink
        }

        public fun openPage(
            activity: Activity,
            pageId: String? = null,
            onError: ((error: Error) -> Unit) = {},
        ) {
            // A null pageId is forwarded unchanged; how it is handled is up to the data source.
            singleStoryDataSource.openPage(activity, pageId, onError)
        }

        public fun openStory(
            activity: Activity,
            storyId: String? = null,
            onError: ((error: Error) -> Unit) = {},
        ) {
            // A null storyId is forwarded unchanged to the data source.
            singleStoryDataSource.openStory(activity, storyId, onError)
        }

        /**
         * Enable event tracking for the Stories SDK. This is enabled by default
         */
        public fun enableEventTracking() {
            // AtomicBoolean keeps the flag's value visible to reads made from other threads.
            eventTrackingState.set(true)
        }

        /**
         * Disable event tracking for the Stories SDK. This is enabled by default
         */
        public fun disableEventTracking() {
            eventTrackingState.set(false)
        }

        /**
         * Returns true if Storyteller event tracking is enabled
         */
        public fun isEventTrackingEnabled(): Boolean {
            return eventTrackingState.get()
        }

        /**
         * Dismisses the collection player
         */
        public fun dismissPlayer(
            reset: Boolean = true,
            newCollectionId: String? = null,
        ) {
            // Runs asynchronously, so the player may still be showing when this call returns.
            storytellerScope.launch {
                storytellerDatasourceManager.dismissPlayer(reset, newCollectionId)
            }
        }

        /**
         * Get current API key being used by Stories SDK
         */
        public fun getCurrentApiKey(): String {
            // Read from prefsService on every call, so it reflects the last value stored by
            // setCurrentApiKey.
            return prefsService.apiKey
        }

        /**
         * Set API key to be used by Stories SDK
         */
        internal fun setCurrentApiKey(value: String) {
            prefsService.apiKey = value
        }

        /**
         * Get current environment being used by Stories SDK
         */
        public fun getCurrentEnvironment(): Environment {
            return prefsService.environment
        }

        /**
         * Set environment to be used by Stories SDK
         */
        internal fun setCurrentEnvironment(value: Environment) {
            prefsService.environment = value
        }

        /**
         * Get version of the Stories SDK
         */
        public fun getVersion(): String {
            // Returns a fixed string literal and does not read any stored value.
            return "9.5.0"
        }

        internal fun globalUiThemeOrDefault(ctx: Context): StorytellerTheme {
            // Without a set theme a new default builder runs on every call, producing a theme
            // named "default" with both light and dark variants.
            return theme ?: UiThemeBuilder()
                .apply { name = "default" }
                .buildThemes(ctx, ThemeType.LIGHT_AND_DARK)
        }

        private val settingsService
            get() = ComponentHolder.get().settingsServiceProvider.get()

        public val userAttributesSharedPrefs
            get() = ComponentHolder.get().userAttributesSharedPrefsProvider.get()

        private val storytellerInitializer
            get() = ComponentHolder.get().storytellerInitializerProvider.get()

        /**
         * The first read stores "default-" followed by a random UUID; later reads return that
         * stored user, so the id stays the same once it has been created.
         */
        private val defaultUserDetails: UserInput
            get() =
                prefsService.defaultUser
                    ?: UserInput("default-${UUID.randomUUID()}").also { prefsService.defaultUser = it }

        /**
         * A new use case instance is built on every access from the providers in ComponentHolder.
         */
        private val saveUserActivityStatusUseCase: SaveUserActivityStatusUseCase
            get() =
                ComponentHolder.get().let { coreComponent ->
                    SaveUserActivityStatusUseCase(
                        coreComponent.activityStatusRepositoryProvider.get(),
                        coreComponent.activityStatusStoreProvider.get(),
                        coreComponent.loggingServiceProvider.get(),
                        coreComponent.interactionStatusStoreProvider.get(),
                    )
                }

        /**
         * Fetches the Stories SDK User Attributes
         */
        public val user: UserAttributes by lazy { userAttributesSharedPrefs }

        /**
         * Fetches the current user, or the default user constructed by SDK
         */
        public val currentUser: UserInput?
            get() = prefsService.user ?: prefsService.defaultUser

        /**
         * One handle named for this object, created when the companion is initialized and shared
         * by its internal callers.
         */
        internal val globalScopeHandle = ScopeHandle("Storyteller object")
    }
}
