/*
 * Runs the sign-in flow: the activity picks a theme before inflating its layout, passes deep links
 * from its launching or new intents to the view model, and reacts to the view model's UI state. A
 * Navigate state installs the auth graph if it is missing, follows the state's deep link and can
 * show a failure dialog. An Idle state installs the graph and opens the startup screen, unless it
 * is the first state redelivered after recreation.
 */
package com.pl.library.sso.ui.auth

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pl.library.sso.core.di.CoreProvider
import deeplinks.getDeepLinkData
import resources.R
import viewmodel.SsoViewModelFactory

class AuthenticationActivity : AppCompatActivity() {

    /**
     * The factory gets the launching intent's extras, so the view model sees the same deep link
     * and theme bundle that getIntent builds.
     */
    private val viewModel by viewModels<AuthenticationViewModel> { SsoViewModelFactory(this, intent.extras) }

    private val loggingService by lazy { CoreProvider.provideLoggingService() }

    companion object {
        const val KEY_DEEPLINK = "KEY_DEEPLINK"
        const val KEY_THEME_ID = "KEY_THEME_ID"
        private const val DEFAULT_THEME = 0

        @JvmStatic
        fun getIntent(context: Context, deeplink: Uri, themeId: Int?): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                // A null themeId leaves the extra out, and loadTheme then falls back to
                // DEFAULT_THEME.
                themeId?.let { putExtra(KEY_THEME_ID, it) }
                putExtra(KEY_DEEPLINK, deeplink)
                // With CLEAR_TOP, activities above an existing instance in the task are removed.
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

    private fun handleDeeplink(intent: Intent?) {
        loggingService.log("AuthenticationActivity >>> Attempting to handle deeplink... >>> deeplink = ${intent?.data ?: ""}")

        // When no deep link data is found, only a log line is written and the view model is not
        // called.
        this.getDeepLinkData(intent)?.let { deeplink ->
            viewModel.onDeeplinkReceived(deeplink)
        } ?: run {
            loggingService.log("AuthenticationActivity >>> No authentication deeplinks found")
        }
    }

    private fun loadTheme() {
        try {
            // Missing extras or a stored 0 both take the DEFAULT_THEME branch, and any nonzero
            // style id is applied as given.
            when (val themeId = intent.extras?.getInt(KEY_THEME_ID, DEFAULT_THEME) ?: DEFAULT_THEME) {
                DEFAULT_THEME -> {
                    val currentActivity = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
                    // A theme declared for this activity in the manifest is kept, and
                    // AuthenticationTheme is used only when none is declared.
                    if (currentActivity.theme == 0) {
                        setTheme(R.style.AuthenticationTheme)
                    }
                }
                else -> {
                    setTheme(themeId)
                }
            }
        } catch (exception: Exception) {
            // Any failure, such as the activity lookup throwing, still leaves the activity with
            // AuthenticationTheme.
            setTheme(R.style.AuthenticationTheme)
        }
    }

    private fun navigateTo(deeplink: Uri) {
        try {
            loggingService.log("AuthenticationActivity >>> navigateTo >>> Navigating to deeplink... >>> deeplink = $deeplink")

            val request: NavDeepLinkRequest = NavDeepLinkRequest.Builder.fromUri(deeplink).build()
            // Popping up to v_auth inclusively removes the graph's start screen from the back
            // stack, so Back does not return to it.
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.v_auth, true).build()

            Navigation.findNavController(
                this,
                R.id.nhfv_auth
            ).navigate(request, navOptions)
        } catch(exception: Exception) {
            loggingService.logE("AuthenticationActivity >>> Failed to navigate with deep link", exception)
        } finally {
            // The deep link is cleared in finally, so it is cleared even when building the request
            // or navigating throws.
            viewModel.clearDeepLink()
        }
    }

    private fun setGraphSafe(navController: NavController, graphId: Int) {
        try {
            // Reading the graph throws when none has been set yet
            navController.graph
        } catch (exception: IllegalStateException) {
            // The graph is only set on the first call, so later states keep the current graph and
            // back stack.
            navController.setGraph(graphId)
            navController.graph.setStartDestination(
                R.id.v_auth
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate and setContentView so that inflated
        // views pick it up.
        loadTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)

        lifecycle.addObserver(viewModel)
        // The first state seen after recreation is a redelivery; its screen is on the restored back stack.
        var isRestoredState = savedInstanceState != null
        // Only the first emission after recreation counts as restored, because the flag is reset
        // on every callback.
        viewModel.getUiStateLiveData().observe(this) { authState ->
            val wasRestoredState = isRestoredState
            isRestoredState = false
            val navController = Navigation.findNavController(
                this,
                R.id.nhfv_auth
            )
            if (authState is AuthState.Navigate) {
                setGraphSafe(navController, R.xml.nav_auth)
                authState.deeplink?.let {
                    navigateTo(it)
                }

                // A null value means no dialog. True shows a watch PIN error whose OK button
                // finishes the activity. False offers Retry with the same deep link, or OK to
                // finish.
                authState.showFailureDialog?.let { isWatchMember ->
                    MaterialAlertDialogBuilder(this)
                        .apply {
                            if (isWatchMember) {
                                setTitle(R.string.error_invalid_watch_pin)
                                setPositiveButton(R.string.ok) { dialog, _ ->
                                    dialog.dismiss()
                                    finish()
                                }
                            } else {
                                setTitle(R.string.error_guardian_verification_failed)
                                setPositiveButton(R.string.retry) { dialog, _ ->
                                    dialog.dismiss()
                                    viewModel.onVerifyGuardianRetryClicked(deeplink = authState.deeplink)
                                }
                                setNegativeButton(R.string.ok) { dialog, _ ->
                                    dialog.dismiss()
                                    finish()
                                }
                            }
                        }
                        .show()
                }
            } else if (authState == AuthState.Idle) {
                setGraphSafe(navController, R.xml.nav_auth)
                // Later Idle states always navigate to the startup screen, even after a restore.
                if (!wasRestoredState) navController.navigate(R.id.authStartupFragment)
            }
        }

        // This runs after the observer is registered, so the state produced by the deep link
        // reaches the callback above.
        handleDeeplink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loggingService.log("AuthenticationActivity >>> onNewIntent >>> deeplink = ${intent?.data ?: ""}")
        // Deep links that reach a running instance take the same path as the launching intent.
        handleDeeplink(intent)
    }

}
