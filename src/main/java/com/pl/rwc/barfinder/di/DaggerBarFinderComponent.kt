/*
 * Wires the bar finder by hand. A CoreComponent and the activity go in through the builder. One
 * age check and one use case are made lazily and shared, and a single view-model factory builds
 * the three screens' view models from them. inject hands the activity its tracker and age check,
 * plus a fragment injector that gives each known fragment the factory, and a tracker as well for
 * the landing and map screens.
 */
package com.pl.rwc.barfinder.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.pl.rwc.barfinder.BarFinderActivity
import com.pl.rwc.barfinder.data.local.BarFinderDb
import com.pl.rwc.barfinder.data.remote.BarFinderService
import com.pl.rwc.barfinder.domain.BarFinderUseCase
import com.pl.rwc.barfinder.landing.LandingFragment
import com.pl.rwc.barfinder.landing.LandingViewModel
import com.pl.rwc.barfinder.map.MapFragment
import com.pl.rwc.barfinder.map.MapViewModel
import com.pl.rwc.barfinder.search.BarSearchFragment
import com.pl.rwc.barfinder.search.BarSearchViewModel
import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.DaggerCoreComponent
import com.pl.rwc.core.barfinder.BarFinderAgeCheck
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** [BarFinderComponent] in the form dagger-compiler generates (the build runs no annotation processor). */
class DaggerBarFinderComponent private constructor(
    private val coreComponent: CoreComponent,
    private val activity: BarFinderActivity,
) : BarFinderComponent {

    /**
     * Made on first use, then shared by the activity and the landing view model.
     */
    private val ageCheck by lazy { BarFinderAgeCheck(coreComponent.context()) }

    /**
     * The service and database are built once, on first use, so every view model the factory makes
     * shares one use case and the events it holds.
     */
    private val useCase by lazy {
        val service = Retrofit.Builder()
            .baseUrl(DaggerCoreComponent.apiUrl())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(BarFinderService::class.java)
        BarFinderUseCase(service, Room.databaseBuilder(coreComponent.context(), BarFinderDb::class.java, BarFinderDb.NAME).build())
    }

    private val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            LandingViewModel::class.java -> LandingViewModel(useCase, ageCheck)
            MapViewModel::class.java -> MapViewModel(useCase, coreComponent.context())
            BarSearchViewModel::class.java -> BarSearchViewModel(useCase)
            else -> throw IllegalArgumentException("No view model $modelClass in the bar finder")
        } as T
    }

    override fun inject(activity: BarFinderActivity) {
        activity.tracker = coreComponent.analyticsTracker()
        activity.barFinderAgeCheck = ageCheck
        // Each fragment is checked against all three types. Landing and map get a factory and a
        // tracker, search gets only the factory, and a fragment of any other type is left
        // untouched.
        activity.fragmentInjector = dagger.android.AndroidInjector { fragment ->
            if (fragment is LandingFragment) {
                fragment.viewModelFactory = viewModelFactory
                fragment.tracker = coreComponent.analyticsTracker()
            }
            if (fragment is MapFragment) {
                fragment.viewModelFactory = viewModelFactory
                fragment.tracker = coreComponent.analyticsTracker()
            }
            if (fragment is BarSearchFragment) fragment.viewModelFactory = viewModelFactory
        }
    }

    private class Builder : BarFinderComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var activity: BarFinderActivity? = null

        override fun dependencies(component: CoreComponent): BarFinderComponent.Builder = apply { coreComponent = component }

        override fun activity(activity: BarFinderActivity): BarFinderComponent.Builder = apply { this.activity = activity }

        /**
         * checkNotNull throws IllegalStateException with the given message if dependencies or
         * activity was never called before build.
         */
        override fun build(): BarFinderComponent = DaggerBarFinderComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(activity) { "BarFinderActivity must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): BarFinderComponent.Builder = Builder()
    }
}
