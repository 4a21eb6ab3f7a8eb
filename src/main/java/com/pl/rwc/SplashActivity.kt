/*
 * Launch screen that inflates its layout and then injects a presenter, a module navigator and an
 * analytics tracker through a Dagger component built on the app's core component. The presenter is
 * loaded on every resume and unloaded on every pause. The splash screen is tracked on each resume.
 * The SplashView callbacks lead either to the deep-link dynamic module or to onboarding. Module
 * status changes are only logged.
 */
package com.pl.rwc

import android.os.Bundle
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.core.util.Logger
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModuleListener
import com.pl.rwc.core.navigation.dynamicmodule.ModuleStatus
import com.pl.rwc.di.DaggerSplashComponent
import com.pl.rwc.onboarding.master.OnBoardingActivity
import com.telvidor.main.R
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

class SplashActivity : AppCompatActivity(), SplashView, DynamicModuleListener {

    @Inject
    lateinit var presenter: SplashPresenter

    @Inject
    lateinit var moduleNavigator: ModuleNavigator<DynamicModule>

    @Inject
    lateinit var tracker: AnalyticsTracker

    override fun onModuleStatusChanged(status: ModuleStatus, state: SplitInstallSessionState?) {
        Logger.debug("status is:${status.name}")
    }

    override fun openDeepLink() {
        // getStringExtra returns null when the launching intent has no "deeplink" extra, and that
        // value is passed on unchanged.
        val link = intent.getStringExtra("deeplink")
        moduleNavigator.navigate(DynamicModule.DeepLink(link), this)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Injection runs in onCreate, before onResume reads presenter and tracker, so those
        // lateinit fields are set by then.
        DaggerSplashComponent.builder()
            .activity(this)
            .appComponent(CoreApplication.coreComponent(this))
            .build()
            .inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with load in onResume, so presenter work stops whenever the screen leaves the
        // foreground.
        presenter.unload()
    }

    override fun onResume() {
        super.onResume()
        presenter.load()
        tracker.track(AnalyticsTracker.AnalyticsScreen.SPLASH, this)
    }

    override fun openOnBoarding() {
        OnBoardingActivity.start(this)
    }
}
