/*
 * Hosts the main navigation graph behind a bottom navigation bar, routes incoming intent URIs,
 * runs Play in-app update checks and shows install progress for dynamic feature modules. onCreate
 * starts the update check, injects dependencies through the Dagger component, inflates the binding
 * and binds the bottom bar to the NavController before handling the launch intent. Update results
 * reach the user as snackbars, while module install callbacks drive a loading group with a
 * progress bar and status text. The binding is nulled in onDestroy, so every view access goes
 * through safe calls.
 */
package com.pl.rwc.main.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus as PlayInstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.pl.rwc.core.CoreApplication
import com.pl.rwc.core.backstack.BaseDaggerActivity
import com.telvidor.main.R
import databinding.ActivityMainBinding
import di.DaggerMainComponent
import com.pl.rwc.core.extensions.openUrl
import com.pl.rwc.core.extensions.setVisible
import com.pl.rwc.core.extensions.showSnackbar
import javax.inject.Inject
import com.pl.rwc.core.util.Logger
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModuleListener as InstallStateListener
import com.pl.rwc.core.navigation.dynamicmodule.ModuleStatus as InstallStatus
import com.pl.rwc.core.navigation.DeepLinkDispatcher
import com.pl.rwc.core.navigator.ModuleNavigator
import viewmodel.ViewModelFactory

/**
 * Ties both startUpdateFlowForResult calls to the branch in onActivityResult.
 */
private const val APP_UPDATE_REQUEST_CODE = 1001

class MainActivity : BaseDaggerActivity(), InstallStateListener {
  internal lateinit var navController: NavController

  /**
   * Nullable so onDestroy can drop the view hierarchy; only this class assigns it.
   */
  internal var binding: ActivityMainBinding? = null
      private set
  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var deepLinkDispatcher: DeepLinkDispatcher

  @Inject
  lateinit var moduleNavigator: ModuleNavigator<DynamicModule>

  /**
   * Created in checkForAppUpdate during onCreate and used through safe calls afterwards.
   */
  private var appUpdateManager: AppUpdateManager? = null

  /**
   * Registered in checkForAppUpdate and unregistered in onDestroy; every other install status is
   * ignored.
   */
  private val installStateListener = InstallStateUpdatedListener { installState ->
    if (installState.installStatus() == PlayInstallStatus.DOWNLOADED) {
      // A finished download shows the completion message
      binding?.root?.let { it.showSnackbar(R.string.update_completed) }
    }
  }


  @Suppress("DEPRECATION")
  override fun onCreate(savedInstanceState: Bundle?) {
    checkForAppUpdate()
    // Fields are injected before super.onCreate, so they are set by the time saved fragments are
    // restored there.
    DaggerMainComponent
      .builder()
      .coreComponent(CoreApplication.coreComponent(this))
      .activity(this)
      .build()
      .inject(this)

    super.onCreate(savedInstanceState)

    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding?.root)

    val navHostFragment = supportFragmentManager
      .findFragmentById(com.telvidor.main.main.R.id.nav_host_container_main) as NavHostFragment
    navController = navHostFragment.navController

    // On a fresh start the bar is bound here and the launch intent handled; after recreation the
    // bar is bound in onRestoreInstanceState and the intent is not handled again.
    if (savedInstanceState == null) {
      binding?.bottomNavigation?.let { NavigationUI.setupWithNavController(it, navController) }

      handleIntent(intent)
    }


  }

  private fun checkForAppUpdate() {
    appUpdateManager = AppUpdateManagerFactory.create(this)
    appUpdateManager?.registerListener(installStateListener)

    // appUpdateInfo is an asynchronous task, so the check finishes later and does nothing if the
    // task fails.
    appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info: AppUpdateInfo ->
      val isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
      // The check passes when a FLEXIBLE update is allowed, and startUpdateFlow launches the
      // update as FLEXIBLE.
      if (isUpdateAvailable && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
        startUpdateFlow(info)
      }
    }
  }

  override fun onDestroy() {
    binding = null
    appUpdateManager?.unregisterListener(installStateListener)
    intent.data = null
    super.onDestroy()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // A running activity receives later links here, and they are handled whatever the saved state.
    handleIntent(intent)
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Needed because onCreate binds the bar only when there is no saved state.
    binding?.bottomNavigation?.let { NavigationUI.setupWithNavController(it, navController) }
  }

  override fun onSupportNavigateUp() = navController
    .navigateUp()

  override fun onBackPressed() {
    // The nav graph's back stack is popped first; the activity's default back handling runs
    // when the start destination is showing or nothing is left to pop.
    if (navController.previousBackStackEntry == null || !navController.popBackStack()) {
      super.onBackPressed()
    }
  }

  /**
   * Progress states show the loading group with byte counts and a message; INSTALLED and FAILED
   * set a final message and then hide the group; confirmation is handed to the navigator; any
   * other status is logged and hides the group.
   */
  override fun onModuleStatusChanged(
    status: InstallStatus,
    state: SplitInstallSessionState?,
  ) = when (status) {
    InstallStatus.DOWNLOADING -> {
      // Module names are joined with "-", so ["a", "b"] gives "a-b"; a null state passes null as
      // the format argument.
      showModuleProgress(
        state,
        getString(R.string.rwcModuleDownloading, state?.moduleNames()?.joinToString("-")),
      )
    }

    InstallStatus.STARTING -> showModuleProgress(
      state,
      getString(R.string.rwcModuleStartingInstall),
    )

    InstallStatus.INSTALLING -> showModuleProgress(
      state,
      getString(R.string.rwcModuleInstalling, state?.moduleNames()?.joinToString("-")),
    )

    InstallStatus.INSTALLED -> {
      showModuleProgress(
        state,
        getString(R.string.rwcModuleInstalled),
      )
      setLoadingVisible(false)
    }

    InstallStatus.FAILED -> {
      showModuleProgress(
        state,
        getString(
          R.string.rwcModuleLoadingFailed,
          state?.errorCode(),
          state?.moduleNames()?.joinToString("-"),
        ),
      )
      setLoadingVisible(false)
    }

    InstallStatus.REQUIRES_USER_CONFIRMATION -> {
      // The loading group is left as it was while the user decides.
      moduleNavigator.requestUserConfirmation(this, state)
    }
    // Don't show progress, if install is cancelled / requires user confirmation
    else -> {
      Logger.debug("Status is :${status.name}")
      setLoadingVisible(false)
    }
  }

  private fun handleIntent(intent: Intent?) {
    // No URI does nothing, a URI whose scheme differs from the app's filter scheme is opened with
    // openUrl, and an app-scheme URI goes to the dispatcher.
    if (intent?.data == null) {
      return
    }

    if (intent.data?.scheme != getString(R.string.action_filter_scheme)) {
      openUrl(this, intent.data.toString())
      return
    }

    val uri = intent.data ?: return
    // A null action is passed as an empty string; the destination id the dispatcher returns is
    // selected on the bottom bar, and that bar's binding to the NavController performs the
    // navigation.
    deepLinkDispatcher.dispatch(intent.action.orEmpty(), uri) { destId ->
      binding?.bottomNavigation?.selectedItemId = destId
    }
  }

  private fun showModuleProgress(
    state: SplitInstallSessionState?,
    message: String,
  ) {
    setLoadingVisible(true)
    state?.let {
      // The Long byte counts are converted to Int, so 5000 of 20000 bytes sets max 20000 and
      // progress 5000.
      binding?.moduleDownloadProgress?.max = it.totalBytesToDownload().toInt()
      binding?.moduleDownloadProgress?.progress = it.bytesDownloaded().toInt()
    }
    showModuleStatus(message)
  }

  /**
   * A FLEXIBLE flow lets the app keep running while the update downloads; its result returns to
   * onActivityResult under APP_UPDATE_REQUEST_CODE.
   */
  private fun startUpdateFlow(info: AppUpdateInfo) {
    appUpdateManager?.startUpdateFlowForResult(
      info,
      AppUpdateType.FLEXIBLE,
      this,
      APP_UPDATE_REQUEST_CODE,
    )
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    // Only the update request code is acted on here.
    when (requestCode) {
      APP_UPDATE_REQUEST_CODE ->
        showUpdateResult(resultCode)
    }
  }

  override fun onResume() {
    super.onResume()
    resumeInProgressUpdate()
  }

  /**
   * Runs on each resume; when Play reports an update this app started is still in progress, the
   * flow is started again as IMMEDIATE.
   */
  private fun resumeInProgressUpdate() {
    appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info: AppUpdateInfo ->
      if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
        appUpdateManager?.startUpdateFlowForResult(
          info,
          AppUpdateType.IMMEDIATE,
          this,
          APP_UPDATE_REQUEST_CODE,
        )
      }
    }
  }

  private fun showUpdateResult(resultCode: Int) {
    // RESULT_OK shows the started message, and RESULT_CANCELED or any other code the failure
    // message.
    val messageRes = when (resultCode) {
      Activity.RESULT_OK -> R.string.update_started
      Activity.RESULT_CANCELED -> R.string.update_failed
      else -> R.string.update_failed
    }
    binding?.root?.let { it.showSnackbar(messageRes) }
  }

  /**
   * Shared by the module callbacks to show or hide the whole loading group.
   */
  private fun setLoadingVisible(isVisible: Boolean) {
    binding?.moduleLoadingGroup?.setVisible(isVisible)
  }

  private fun showModuleStatus(status: String) {
    // The group is shown only if it is not already visible, and the text is set either way.
    if (binding?.moduleLoadingGroup?.visibility != View.VISIBLE) {
      setLoadingVisible(true)
    }
    binding?.moduleStatusText?.text = status
  }
}
