/*
 * Hosts the bar finder screens in a navigation host and picks the first screen from the age check.
 * The age check and tracker are injected first, because onCreate reads both. The navigation graph
 * is inflated in code so its start destination can be chosen before it is attached.
 */
package com.pl.rwc.barfinder

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.pl.rwc.barfinder.di.DaggerBarFinderComponent
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.backstack.BaseDaggerActivity
import com.pl.rwc.core.barfinder.BarFinderAgeCheck
import com.telvidor.main.barfinder.R
import javax.inject.Inject

class BarFinderActivity : BaseDaggerActivity() {
    @Inject lateinit var tracker: AnalyticsTracker
    @Inject lateinit var barFinderAgeCheck: BarFinderAgeCheck

    private fun injectDependencies() {
        DaggerBarFinderComponent.builder().apply {
            dependencies(CoreApplication.component(this@BarFinderActivity))
            activity(this@BarFinderActivity)
            build().inject(this@BarFinderActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields are set before anything the base
        // class does during creation.
        injectDependencies()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bar_finder)
        tracker.trackActivity(this)
        setupNavGraph()
    }

    private fun setupNavGraph() {
        // The cast throws if the container is not a NavHostFragment.
        val navHostFragment = (supportFragmentManager.findFragmentById(BarFinderResourceIds.container) as NavHostFragment)
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.xml.nav_graph_bar_finder)
        // Once the age check has been passed, the landing screen is skipped
        graph.setStartDestination(if (barFinderAgeCheck.isAgeChecked()) {
            R.id.mapFragment
        } else {
            R.id.landingFragment
        })
        // The graph is assigned only after its start destination is chosen, so navigation begins
        // at the right screen.
        navHostFragment.navController.graph = graph
    }
}
