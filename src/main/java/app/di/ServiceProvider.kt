/*
 * Builds one object graph node per call: the integer id fixed at construction picks one branch of
 * a when expression in get, and that branch assembles its object from the AppComponent's modules,
 * its other providers and static helpers. Nearly every branch constructs new objects on each call,
 * so any reuse must come from how the component stores these providers. Branch 4 keeps its result
 * in the static AnalyticsHolder. Branch 2 needs AppContextHolder.context to be set first. Branch
 * 22 also runs remote config setup as a side effect before returning.
 */
package app.di

import uk.MultiRoleAdapter
import analytics.AnalyticsHolder
import android.content.Context
import android.content.res.Resources
import android.util.Log
import appcontext.AppContextHolder
import article.ArticleEntityMapper
import auth.AuthClient
import auth.B2cAuthenticator
import collect.ImmutableMaps
import com.google.firebase.analytics.FirebaseAnalytics
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.telvidor.main.R
import commentary.CommentaryMapper
import commentary.CommentaryWidgetFactory
import common.IndexedCallable
import configprovider.RemoteConfigProvider
import configstore.ConfigConstants
import configstore.ConfigContainer
import consent.OneTrustClient
import consent.TaskContinuation
import app.content.fetch.ContentLoader
import datastore.DataStoreRepository
import datastore.PreferencesStore
import environment.EnvironmentAdapter
import executors.DirectExecutor
import feed.FeedSource
import fetch.FetchSettingsBuilder
import fixtures.FixturesMapper
import java.io.IOException
import launcher.ContextJobLauncher
import coroutine.CoroutineJobLauncher
import layout.FixedSection
import lineups.LineupsMapper
import app.mapping4.ItemMapper
import app.mapping3.SimpleContentEntityMapper
import app.mapping.ValueConverter as DataMapper
import app.mapping.ModelMapper
import app.mapping.ValueConverter
import garremex.GarreMexProvider
import matches.MatchUseCase
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import photo.PhotoEntityMapper
import platform.AppInstance
import app.brightcove.player.CatalogProvider
import playlist.PlaylistEntityMapper
import prefs.PrefsStore
import privacy.ConsentManager
import promo.PromoEntityMapper
import app.ui.continuation.EventRemoteDataSource
import remoteconfig.RemoteConfigComponent
import repository.FetchService
import repository.FetchSource
import repository.MatchRepository
import results.ResultsMapper
import runtime.NoWhenBranchException
import sections.DetailSection
import sections.OverviewSection
import sections.SummarySection
import serialization.CmsSerializers
import session.SessionCoroutines
import session.coroutines.SessionHolder
import settings2.EnvironmentRepo
import settings2.FlowSettings
import settings2.SettingsResolver
import settings2.SettingsStore
import stats.StatsMapper
import stats.StatsWidgetFactory
import app.datastore.usecase.DataStoreProvider
import tasks.TaskUtils
import timeline.TimelineMapper
import tracking.AnalyticsWrapper
import transform.BaseTransformer
import transform.ListTransformer
import transform.PairTransformer
import transform.WrappingTransformer
import video.VideoEntityMapper
import widgets.WidgetFactory
import widgets.WidgetMapper
import javax.inject.Provider

class ServiceProvider(
    private val component: AppComponent,
    private val id: Int
) : Provider<Any> {
    /**
     * Returns Any, so callers must cast to the type their id produces; an id outside 0 to 35 falls
     * to the else branch and throws AssertionError carrying that id.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val appModule = this.component.appModule
                val context = this.component.contextModule.context
                // Only the context module's context reaches the consent SDK constructor.
                OTPublishersHeadlessSDK(context)
            }

            1 -> {
                // Reads preferences through the prefs store the component supplies, not through
                // its own SharedPreferences handle.
                SettingsStore(this.component.prefsStoreProvider.get())
            }

            2 -> {
                // Throws NullPointerException if AppContextHolder.context has not been set before
                // this binding is first requested.
                val context = AppContextHolder.context!!
                // Opens the same file as the default shared preferences (package name plus
                // "_preferences", private mode).
                val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)!!
                PrefsStore(sharedPreferences)
            }

            3 -> {
                // The FirebaseAnalytics instance comes from the component's provider, so this
                // wrapper uses whatever instance branch 4 or the component hands out.
                AnalyticsWrapper(this.component.firebaseAnalyticsProvider.get())
            }

            4 -> {
                val appModule = this.component.appModule
                // Lazily creates the shared analytics instance under a lock
                if (AnalyticsHolder.analytics == null) {
                    // Double-checked locking: the outer null test skips the lock once the field is
                    // set, and the inner test stops a second thread that waited on the lock from
                    // creating another instance.
                    synchronized(AnalyticsHolder.lock) {
                        if (AnalyticsHolder.analytics == null) {
                            val instance = AppInstance.getInstance()
                            // Fails before getInstance if the app instance has been deleted, so no
                            // analytics object is created for it.
                            instance.checkNotDeleted()
                            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(instance.applicationContext)
                        }
                    }
                }
                // After the block the field holds the instance created by this or an earlier call,
                // so every call returns the same object.
                AnalyticsHolder.analytics!!
            }

            5 -> {
                EnvironmentAdapter(this.component.environmentRepoProvider.get())
            }

            6 -> {
                EnvironmentRepo(this.component.prefsStoreProvider.get())
            }

            7 -> {
                ConsentManager(this.component.oneTrustClientProvider.get())
            }

            8 -> {
                val oneTrustModule = this.component.oneTrustModule
                OneTrustClient(this.component.contextModule.context)
            }

            9 -> {
                // Takes both the prefs store and the environment repo, the same two sources that
                // branches 1 and 6 wrap separately.
                SettingsResolver(
                    this.component.prefsStoreProvider.get(),
                    this.component.environmentRepoProvider.get()
                )
            }

            10 -> {
                // The preferences store is built directly on the context here instead of coming
                // from a component provider.
                DataStoreRepository(PreferencesStore(this.component.contextModule.context))
            }

            11 -> {
                SessionCoroutines()
            }

            12 -> {
                // Combines an auth client on the app context with the component's b2c owner and
                // environment config.
                B2cAuthenticator(
                    AuthClient(this.component.contextModule.context),
                    this.component.b2cOwner(),
                    this.component.environmentConfig()
                )
            }

            13 -> {
                val config = AppComponent.provideOTConfig(this.component)
                val mapper = DataMapper(10)
                // All converters here are new instances on each call; none are shared with other
                // branches.
                FetchSource(
                    config,
                    mapper,
                    ValueConverter(DataMapper(10), DataMapper(DataMapper(12), 14), 1)
                )
            }

            14 -> {
                val serializationModule = this.component.serializationModule
                val serializers = CmsSerializers.module
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                // Builds a one-entry map whose only key is "cmsSerializers", pointing at the
                // serializer module.
                SessionHolder(ImmutableMaps.create(1, arrayOf<Any>("cmsSerializers", serializers), null))
            }

            15 -> {
                // The remote data source pairs remote config with the session holder, so it sees
                // the "cmsSerializers" entry built in branch 14 only if the component routes
                // sessionHolderProvider to it.
                ContentLoader(
                    EventRemoteDataSource(
                        this.component.remoteConfig(),
                        this.component.sessionHolderProvider.get(),
                        1
                    ),
                    this.component.itemMapperProvider.get()
                )
            }

            16 -> {
                val articleEntityMapper = this.component.articleEntityMapperProvider.get()
                val photoEntityMapper = this.component.photoEntityMapperProvider.get()
                // The playlist mapper is built inline here, unlike the other five mappers, which
                // come from component providers.
                val playlistEntityMapper = PlaylistEntityMapper(
                    DataMapper(18),
                    this.component.simpleContentEntityMapperProvider.get()
                )
                val promoEntityMapper = this.component.promoEntityMapperProvider.get()
                val videoEntityMapper = this.component.videoEntityMapperProvider.get()
                // simpleContentEntityMapperProvider is called twice in this branch; whether the
                // two results are the same object depends on the provider's scoping.
                val simpleContentEntityMapper = this.component.simpleContentEntityMapperProvider.get()
                ItemMapper(
                    articleEntityMapper,
                    photoEntityMapper,
                    playlistEntityMapper,
                    promoEntityMapper,
                    videoEntityMapper,
                    simpleContentEntityMapper
                )
            }

            17 -> {
                // Shares the simple content mapper with the photo, promo, video and playlist
                // mappers, which also take it as their last argument.
                ArticleEntityMapper(
                    DataMapper(20),
                    DataMapper(18),
                    this.component.simpleContentEntityMapperProvider.get()
                )
            }

            18 -> {
                SimpleContentEntityMapper()
            }

            19 -> {
                PhotoEntityMapper(
                    DataMapper(18),
                    DataMapper(21),
                    this.component.simpleContentEntityMapperProvider.get()
                )
            }

            20 -> {
                PromoEntityMapper(
                    DataMapper(18),
                    this.component.simpleContentEntityMapperProvider.get()
                )
            }

            21 -> {
                VideoEntityMapper(
                    DataMapper(18),
                    this.component.simpleContentEntityMapperProvider.get()
                )
            }

            22 -> {
                val remoteConfigModule = this.component.remoteConfigModule
                // The remote config instance is fetched from the app instance's component
                // registry, so it is the registry's default instance, not one owned by this
                // provider.
                val remoteConfig = AppInstance.getInstance().get(RemoteConfigComponent::class.java).getDefault()
                val intervalBuilder = FetchSettingsBuilder(0)
                val backoffDurations = ConfigConstants.backoffDurations
                // Only minimumFetchInterval is set on this builder, and it is copied into the
                // second builder that is actually submitted.
                intervalBuilder.minimumFetchInterval = 3600L
                val settings = FetchSettingsBuilder(0)
                settings.minimumFetchInterval = intervalBuilder.minimumFetchInterval
                // Submits the settings as a task on the remote config's own executor; the returned
                // task is not waited on, so defaults parsing below can start before it finishes.
                TaskUtils.call(remoteConfig.executor, IndexedCallable(4, remoteConfig, settings))

                // Reads the <entry><key/><value/></entry> defaults bundled as an XML resource
                val context = remoteConfig.context
                // A key that appears in several entries keeps the value of the last entry parsed.
                val defaults = HashMap<String, String>()
                try {
                    val resources: Resources? = context.resources
                    if (resources == null) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML."
                        )
                    } else {
                        // Missing resources only log an error; the code still goes on to store an
                        // empty defaults map and to fetch.
                        val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                        var eventType = xml.eventType
                        // tagName holds the innermost open tag, and key and value collect the text
                        // of the current entry; all three start null.
                        var tagName: String? = null
                        var key: String? = null
                        var value: String? = null
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType == XmlPullParser.START_TAG) {
                                // Only the tag name is recorded on open; the text arrives in a
                                // later TEXT event.
                                tagName = xml.name
                            } else if (eventType == XmlPullParser.END_TAG) {
                                // For example <entry><key>a</key><value>b</value></entry> sets key
                                // "a" and value "b", and this end tag stores defaults["a"] = "b".
                                if (xml.name == "entry") {
                                    if (key != null && value != null) {
                                        defaults[key] = value
                                    } else {
                                        Log.w(
                                            "FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag."
                                        )
                                    }
                                    // Clearing both after each entry stops a key or value from one
                                    // entry carrying into the next, so an entry with only a key is
                                    // dropped with a warning.
                                    key = null
                                    value = null
                                }
                                // Resetting on every end tag means text between closing and
                                // opening tags is not attributed to the last tag.
                                tagName = null
                            } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                                // Text inside any tag other than key or value is dropped with a
                                // warning and does not end parsing.
                                when (tagName) {
                                    "key" -> key = xml.text
                                    "value" -> value = xml.text
                                    else -> Log.w(
                                        "FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML."
                                    )
                                }
                            }
                            eventType = xml.next()
                        }
                    }
                } catch (e: XmlPullParserException) {
                    // Entries parsed before the error remain in defaults and are still stored by
                    // the block below.
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
                } catch (e: IOException) {
                    Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
                }
                run {
                    // return@run on a JSON failure leaves only this block, so fetchAndActivate
                    // still runs and the provider is still returned.
                    val container = try {
                        val builder = ConfigContainer.newBuilder()
                        builder.configs = JSONObject(defaults)
                        builder.build()
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                        // The completed task is created but not used; nothing waits on it.
                        TaskUtils.forResult(null)
                        return@run
                    }
                    // The defaults container is written to the defaults cache, and the
                    // continuation runs on the direct executor, that is, on the thread that
                    // completes the put.
                    remoteConfig.defaultsCache.put(container).onSuccessTask(DirectExecutor.INSTANCE, TaskContinuation(29))
                }
                // The fetch result is not awaited, so the returned provider may still report
                // default or previously activated values.
                remoteConfig.fetchAndActivate()
                RemoteConfigProvider(remoteConfig)
            }

            23 -> {
                FlowSettings(this.component.prefsStoreProvider.get())
            }

            24 -> {
                val playerModule = this.component.playerModule
                val context = this.component.contextModule.context
                val environment = this.component.environmentConfig().environment()
                // Only environments with ordinal 0, 1 or 2 get past these checks; any other value
                // throws NoWhenBranchException before the catalog provider is built.
                when (environment.ordinal) {
                    0, 1, 2 -> Unit
                    else -> throw NoWhenBranchException(0)
                }
                when (environment.ordinal) {
                    0, 1, 2 -> Unit
                    else -> throw NoWhenBranchException(0)
                }
                CatalogProvider(context)
            }

            25 -> {
                val garreMexModule = this.component.garreMexModule
                // Two SummarySection instances differ only in their second argument, 1 here and 0
                // for eventSummarySection below.
                val summarySection = SummarySection(this.component.eventRepository(), 1)
                // The overview and detail sections each get their own new MatchUseCase and
                // FeedSource objects, while sharing the component's repository and content loader
                // providers.
                val overviewSection = OverviewSection(
                    MatchUseCase(this.component.matchRepositoryProvider.get(), 0),
                    FeedSource(this.component.contentLoaderProvider.get(), 0),
                    FeedSource(this.component.contentLoaderProvider.get(), 1)
                )
                val detailSection = DetailSection(
                    MatchUseCase(this.component.matchRepositoryProvider.get(), 0),
                    FeedSource(this.component.contentLoaderProvider.get(), 0),
                    FeedSource(this.component.contentLoaderProvider.get(), 1),
                    MatchUseCase(this.component.matchRepositoryProvider.get(), 1)
                )
                val dividerSection = FixedSection(2)
                val eventSummarySection = SummarySection(this.component.eventRepository(), 0)
                // The WidgetFactory calls use different constructor forms: three-argument ones for
                // fixtures, results, lineups and timeline, and four-argument ones with a trailing
                // integer for the team and competition event widgets.
                val fixturesWidget = WidgetFactory(
                    this.component.competitionRepository(),
                    this.component.fixturesMapperProvider.get(),
                    this.component.teamRepository()
                )
                val resultsWidget = WidgetFactory(
                    this.component.competitionRepository(),
                    this.component.resultsMapperProvider.get(),
                    this.component.eventRepository()
                )
                val lineupsWidget = WidgetFactory(
                    this.component.competitionRepository(),
                    this.component.lineupsMapperProvider.get(),
                    this.component.teamRepository()
                )
                val statsWidget = StatsWidgetFactory(
                    this.component.competitionRepository(),
                    this.component.teamRepository(),
                    this.component.eventRepository(),
                    this.component.statsMapperProvider.get()
                )
                val timelineWidget = WidgetFactory(
                    this.component.teamRepository(),
                    this.component.eventRepository(),
                    this.component.timelineMapperProvider.get()
                )
                val teamEventWidget = WidgetFactory(
                    this.component.teamRepository(),
                    this.component.eventRepository(),
                    WidgetMapper(AppComponent.jsonMapper()),
                    2
                )
                // The two commentary widgets are built identically except for the final argument,
                // 1 here and 0 for the team commentary widget.
                val commentaryWidget = CommentaryWidgetFactory(
                    this.component.teamRepository(),
                    CommentaryMapper(ModelMapper(DataMapper(22), DataMapper(23), 4)),
                    1
                )
                val teamCommentaryWidget = CommentaryWidgetFactory(
                    this.component.teamRepository(),
                    CommentaryMapper(ModelMapper(DataMapper(22), DataMapper(23), 4)),
                    0
                )
                val competitionEventWidget = WidgetFactory(
                    this.component.competitionRepository(),
                    this.component.eventRepository(),
                    WidgetMapper(AppComponent.jsonMapper()),
                    0
                )
                // FixedSection(0), FixedSection(1) and FixedSection(2) are three distinct section
                // objects; the divider uses 2.
                val leadingSection = FixedSection(0)
                val trailingSection = FixedSection(1)
                // Argument order must match the GarreMexProvider constructor exactly; many
                // parameters share types, so a swap would still compile.
                GarreMexProvider(
                    summarySection,
                    overviewSection,
                    detailSection,
                    dividerSection,
                    eventSummarySection,
                    fixturesWidget,
                    resultsWidget,
                    lineupsWidget,
                    statsWidget,
                    timelineWidget,
                    teamEventWidget,
                    commentaryWidget,
                    teamCommentaryWidget,
                    competitionEventWidget,
                    trailingSection,
                    leadingSection
                )
            }

            26 -> {
                val config = AppComponent.provideOTConfig(this.component)
                val responseMapper = AppComponent.responseMapper()
                // Gets the same OT config and response mapper sources as branches 13 and 33, plus
                // its own converter chain.
                MatchRepository(
                    config,
                    responseMapper,
                    ModelMapper(
                        ValueConverter(DataMapper(6), DataMapper(DataMapper(10), 2), 0),
                        AppComponent.fallbackMapper(),
                        2
                    )
                )
            }

            27 -> {
                // The fixtures and results mappers each build an adapter with the same arguments,
                // but as separate instances.
                FixturesMapper(MultiRoleAdapter(21, DataMapper(22)))
            }

            28 -> {
                val jsonMapper = AppComponent.jsonMapper()
                ResultsMapper(jsonMapper, MultiRoleAdapter(21, DataMapper(22)))
            }

            29 -> {
                // LineupsMapper takes no dependencies, unlike the stats and timeline mappers,
                // which share AppComponent.jsonMapper().
                LineupsMapper()
            }

            30 -> {
                StatsMapper(AppComponent.jsonMapper())
            }

            31 -> {
                TimelineMapper(AppComponent.jsonMapper())
            }

            32 -> {
                // Wraps whatever DataStoreRepository the component provides, which branch 10
                // builds over the app context.
                DataStoreProvider(this.component.dataStoreRepositoryProvider.get())
            }

            33 -> {
                val config = AppComponent.provideOTConfig(this.component)
                val responseMapper = AppComponent.responseMapper()
                // AppComponent.responseMapper() is called four times in this branch: for the
                // service itself, inside this transformer, and inside the paged mapper.
                val transformer = PairTransformer(
                    WrappingTransformer(BaseTransformer(DataMapper(8))),
                    PairTransformer(
                        ListTransformer(DataMapper(DataMapper(12), DataMapper(1))),
                        ValueConverter(DataMapper(DataMapper(12), DataMapper(1)), 2),
                        ValueConverter(
                            ValueConverter(DataMapper(DataMapper(8), DataMapper(12), DataMapper(0)), 3),
                            4
                        ),
                        1
                    ),
                    AppComponent.responseMapper(),
                    0
                )
                val pagedMapper = ModelMapper(AppComponent.responseMapper(), DataMapper(DataMapper(15), 16), 3)
                // The service receives config, response mapper, the composed transformer, the
                // paged mapper and one more converter, in that order.
                FetchService(config, responseMapper, transformer, pagedMapper, ValueConverter(DataMapper(19), 5))
            }

            34 -> {
                // Launches work through the session coroutines the component supplies, while
                // branch 35 launches through the app context.
                CoroutineJobLauncher(this.component.sessionCoroutinesProvider.get())
            }

            35 -> {
                ContextJobLauncher(this.component.contextModule.context)
            }

            else -> throw AssertionError(id)
        }
    }
}
