/*
 * Hosts the onboarding flow in one navigation graph and swaps its steps as the OnBoardingView
 * callbacks are invoked. Button taps and the system back key are passed to the presenter rather
 * than handled here. Each show*Step callback sets the visibility of the Back and Skip labels and
 * then navigates to that step's fragment. The show*Step callbacks read two lateinit fields,
 * binding and navController, which onCreate assigns before calling presenter.start. The callbacks
 * that receive a Tournament navigate only for Tournament.Default. openDeeplinkModule hands off to
 * a dynamic module through the injected navigator.
 */
package com.pl.rwc.onboarding.master

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.backstack.BaseDaggerActivity
import databinding.ActivityOnBoardingBinding
import di.DaggerOnBoardingComponent
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.show
import javax.inject.Inject
import com.pl.rwc.core.util.Logger
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModuleListener as InstallStateListener
import com.pl.rwc.core.navigation.dynamicmodule.ModuleStatus as InstallStatus
import com.pl.rwc.core.navigator.ModuleNavigator
import onboarding.OnBoardingPresenter
import onboarding.OnBoardingView
import resources.R
import tournament.Tournament

class OnBoardingActivity : BaseDaggerActivity(), OnBoardingView, InstallStateListener {

    companion object {

        /**
         * Stores the flag under "video_authentication" first and then copies in the caller's
         * bundle, so a bundle that carries the same key overrides the flag. The activity is
         * started without launch options.
         */
        fun start(context: Context, videoAuthentication: Boolean = false, bundle: Bundle? = null) {
            ContextCompat.startActivity(
                context,
                Intent(context, OnBoardingActivity::class.java).apply {
                    putExtra("video_authentication", videoAuthentication)
                    bundle?.run {
                        putExtras(this)
                    }
                },
                null
            )
        }
    }

    @Inject lateinit var presenter: OnBoardingPresenter
    @Inject lateinit var moduleNavigator: ModuleNavigator<DynamicModule>

    /**
     * Read once on first use and then cached. A missing intent or a missing extra both give false.
     */
    private val isVideoAuthentication by lazy { intent?.getBooleanExtra("video_authentication", false) ?: false }

    private lateinit var binding: ActivityOnBoardingBinding
    private lateinit var navController: NavController

    private fun onSkipClicked(view: View) {
        presenter.skip()
    }

    private fun onBackClicked(view: View) {
        presenter.back()
    }

    /**
     * Only Tournament.Default leads to a navigation; for any other tournament just the button
     * visibility changes and the current fragment stays.
     */
    override fun showTournamentSelectedStep(selectedTournament: Tournament) {
        binding.txtOnBoardingBack.hide()
        binding.txtOnBoardingSkip.show()
        when (selectedTournament) {
            Tournament.Default -> {
                val id = R.id.tournamentSelectedFragment
                // Before the destination is pushed, the back stack is popped down to an existing
                // entry for it, keeping that entry (inclusive = false).
                navController.navigate(
                    id,
                    bundleOf("tournament_key" to selectedTournament),
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(id, inclusive = false)
                        .build()
                )
            }
            else -> Unit
        }
    }

    override fun showIntroStep() {
        binding.txtOnBoardingBack.hide()
        binding.txtOnBoardingSkip.hide()
        navController.navigate(R.id.onBoardingIntroFragment)
    }

    override fun showAuthenticationStep() {
        // In video authentication Back is shown and Skip is hidden. Otherwise it is the reverse.
        if (isVideoAuthentication) {
            binding.txtOnBoardingSkip.hide()
            binding.txtOnBoardingBack.show()
        } else {
            binding.txtOnBoardingSkip.show()
            binding.txtOnBoardingBack.hide()
        }

        // The flag is passed under "video_authentication", the same key the sign-up fragment reads
        // from its arguments.
        val id = R.id.onBoardingAuthenticationFragment
        navController.navigate(
            id,
            bundleOf("video_authentication" to isVideoAuthentication),
            navOptions = NavOptions.Builder()
                .setPopUpTo(id, inclusive = false)
                .build()
        )
    }

    override fun showTournamentSetupStep(selectedTournament: Tournament) {
        binding.txtOnBoardingSkip.hide()
        binding.txtOnBoardingBack.hide()
        when (selectedTournament) {
            Tournament.Default -> {
                val id = R.id.tournamentSetupFragment
                navController.navigate(
                    id,
                    bundleOf("tournament_key" to selectedTournament),
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(id, inclusive = false)
                        .build()
                )
            }
            else -> Unit
        }
    }

    /**
     * Unlike the other steps, both Back and Skip are visible here.
     */
    override fun showTournamentDetailsStep(selectedTournament: Tournament) {
        binding.txtOnBoardingBack.show()
        binding.txtOnBoardingSkip.show()
        when (selectedTournament) {
            Tournament.Default -> {
                val id = R.id.tournamentDetailsFragment
                navController.navigate(
                    id,
                    bundleOf("tournament_key" to selectedTournament),
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(id, inclusive = false)
                        .build()
                )
            }
            else -> Unit
        }
    }

    /**
     * Install status changes are only logged; they do not affect navigation.
     */
    override fun onModuleStatusChanged(status: InstallStatus, state: SplitInstallSessionState?) {
        Logger.debug("status is:${status.name}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter and moduleNavigator are set before
        // any base-class or restored-state code runs.
        DaggerOnBoardingComponent.builder()
            .appComponent(CoreApplication.coreComponent(this))
            .activity(this)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        presenter.init()

        binding = ActivityOnBoardingBinding.inflate(layoutInflater).apply { setContentView(this.layoutOnBoarding) }
        navController = Navigation.findNavController(this, R.id.onboarding_nav_host_fragment)

        binding.txtOnBoardingBack.setOnClickListener(::onBackClicked)
        binding.txtOnBoardingSkip.setOnClickListener(::onSkipClicked)

        // Called last, because show*Step callbacks use binding and navController; reaching them
        // earlier would throw UninitializedPropertyAccessException.
        presenter.start(isVideoAuthentication)
    }

    /**
     * super.onBackPressed is not called, so system back neither pops the nav stack nor finishes
     * the activity by itself; it acts like Skip.
     */
    override fun onBackPressed() {
        presenter.skip()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun closeScreen() {
        finish()
    }

    override fun openDeeplinkModule(selectedTournament: Tournament) {
        // The deeplink is null when the intent has no "deeplink" extra. The tournament id comes
        // from the intent only if the key is present, since getLong gives 0 for a missing key. For
        // example, extras without "tournament_id_key" fall back to selectedTournament.id.
        moduleNavigator.navigate(
            args = DynamicModule.Args(
                deeplink = intent.getStringExtra("deeplink"),
            ),
            context = this,
            bundle = bundleOf(
                "tournament_id_key" to (intent.extras?.takeIf { it.containsKey("tournament_id_key") }?.getLong("tournament_id_key") ?: selectedTournament.id),
                "tournament_key" to selectedTournament,
            )
        )
    }

}
