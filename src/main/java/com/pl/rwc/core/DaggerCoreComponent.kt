package com.pl.rwc.core

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.mixed.MixedContent
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.data.api.ComplimentaryApiService
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.core.onboarding.OnBoardingStore
import com.pl.rwc.core.settings.UserSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * [CoreComponent] in the form dagger-compiler generates (the build runs no annotation
 * processor): one instance of each singleton.
 */
class DaggerCoreComponent private constructor(private val context: Context) : CoreComponent {

    private val analyticsTracker by lazy { AnalyticsTracker() }
    private val moduleNavigator by lazy { ModuleNavigator<DynamicModule>() }
    private val onBoardingStore by lazy { OnBoardingStore(context) }
    private val userSettings by lazy { UserSettings(context) }
    private val rugbyApiService by lazy { retrofit("rugby/").create(RugbyApiService::class.java) }
    private val contentApiService by lazy { retrofit("content/telvidor/").create(ContentApiService::class.java) }

    /** The archive's and match centre's calls: RxJava Singles of Gson models, on the API's root. */
    private val complimentaryApiService by lazy {
        Retrofit.Builder()
            .baseUrl(apiUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ComplimentaryApiService::class.java)
    }

    /** Content of any kind (an article's lead media, ...) reads as the model that holds every kind's fields. */
    private val moshi by lazy {
        Moshi.Builder()
            .add(JsonAdapter.Factory { type, _, moshi ->
                if (type == Content::class.java) moshi.adapter(MixedContent::class.java) else null
            })
            // The stats models hold ArrayLists, which Moshi reads only as Lists.
            .add(JsonAdapter.Factory { type, annotations, moshi ->
                if (type !is ParameterizedType || type.rawType != ArrayList::class.java) return@Factory null
                val list = moshi.adapter<List<Any?>>(
                    Types.newParameterizedType(List::class.java, *type.actualTypeArguments), annotations,
                )
                object : JsonAdapter<ArrayList<Any?>>() {
                    override fun fromJson(reader: JsonReader) = list.fromJson(reader)?.let { ArrayList(it) }
                    override fun toJson(writer: JsonWriter, value: ArrayList<Any?>?) = list.toJson(writer, value)
                }
            })
            // Models that no generated adapter covers (a player's Age, ...) are read by reflection.
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /** A client of the API's [path]; its answers are handed over on the main thread. */
    private fun retrofit(path: String): Retrofit = Retrofit.Builder()
        .baseUrl(apiUrl() + path)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    override fun context(): Context = context

    override fun analyticsTracker(): AnalyticsTracker = analyticsTracker

    override fun moduleNavigator(): ModuleNavigator<DynamicModule> = moduleNavigator

    override fun onBoardingStore(): OnBoardingStore = onBoardingStore

    override fun userSettings(): UserSettings = userSettings

    override fun rugbyApiService(): RugbyApiService = rugbyApiService

    override fun contentApiService(): ContentApiService = contentApiService

    override fun complimentaryApiService(): ComplimentaryApiService = complimentaryApiService

    private class Builder : CoreComponent.Builder {
        private var context: Context? = null

        override fun context(context: Context): CoreComponent.Builder = apply { this.context = context }

        override fun build(): CoreComponent =
            DaggerCoreComponent(checkNotNull(context) { "Context must be set" })
    }

    companion object {
        /** The tournament's API: system property `rwc.api.url` (ending in a slash), else the public one. */
        fun apiUrl(): String = System.getProperty("rwc.api.url") ?: "https://api.tournament.example/"

        @JvmStatic
        fun builder(): CoreComponent.Builder = Builder()
    }
}
