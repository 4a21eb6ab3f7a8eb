/*
 * Extension functions that open the SSO authentication screen, close it, and open the account
 * page. Each startSso overload builds the same intent: AuthenticationActivity.getIntent with a URI
 * from DestinationUris.toUri for the start destination (Login by default) and the optional flags.
 * The overloads differ only in how that intent is launched: a result launcher, plain
 * startActivity, or startActivityForResult with a request code. exit finishes the host activity,
 * and reports a result only when the activity was started for one.
 */
@file:JvmName("SsoNavigationManager")

package com.pl.library.sso.ui.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pl.library.sso.domain.entities.Destination
import com.pl.library.sso.ui.auth.AuthenticationActivity
import com.pl.library.sso.web.client.WebAuthClient
import destinations.DestinationUris

/**
 * Call only while the fragment is attached, because requireActivity and requireContext throw
 * otherwise; isSuccess is used only in the for-result branch.
 */
fun Fragment.exit(isSuccess: Boolean = false) {
    // A null callingActivity means the activity was not started for a result, so there is no
    // caller to return to and the app's own screen is opened instead.
    if (requireActivity().callingActivity == null) {
        // Try to get the parent activity intent, or fallback to the launch intent of the app
        var parentActivityIntent = requireActivity().parentActivityIntent

        if (parentActivityIntent == null) {
            // Fallback to the main launch intent of the application
            parentActivityIntent = requireContext().packageManager.getLaunchIntentForPackage(requireContext().packageName)
        }

        // If neither a parent intent nor a launch intent exists, nothing is started and the
        // activity just finishes.
        parentActivityIntent?.run {
            // With CLEAR_TOP, an existing instance of the target is reused and the activities
            // above it are removed, rather than stacking a new copy.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            requireContext().startActivity(this)
        }
    } else {
        // This activity was started for a result, so set the result before finishing
        requireActivity().setResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
    }

    // Always finish the current activity
    requireActivity().finish()
}

/**
 * The result arrives in the callback that was registered with the launcher.
 */
fun Fragment.startSso(launcher: ActivityResultLauncher<Intent>, startDestination: Destination = Destination.Login, flags: Int? = null) {
    launcher.launch(
        AuthenticationActivity.getIntent(requireContext(), DestinationUris.toUri(requireContext(), startDestination), flags)
    )
}

fun AppCompatActivity.startSso(launcher: ActivityResultLauncher<Intent>, startDestination: Destination = Destination.Login, flags: Int? = null) {
    launcher.launch(
        AuthenticationActivity.getIntent(this, DestinationUris.toUri(this, startDestination), flags)
    )
}

fun ComponentActivity.startSso(launcher: ActivityResultLauncher<Intent>, startDestination: Destination = Destination.Login, flags: Int? = null) {
    launcher.launch(
        AuthenticationActivity.getIntent(this, DestinationUris.toUri(this, startDestination), flags)
    )
}

/**
 * No result comes back here, so exit in the opened screen takes the parent-or-launch-intent
 * branch.
 */
fun ComponentActivity.startSso(startDestination: Destination = Destination.Login, flags: Int? = null) {
    startActivity(
        AuthenticationActivity.getIntent(this, DestinationUris.toUri(this, startDestination), flags)
    )
}

/**
 * The result arrives in onActivityResult with this requestCode.
 */
fun Activity.startSso(requestCode: Int, startDestination: Destination = Destination.Login, flags: Int? = null) {
    startActivityForResult(
        AuthenticationActivity.getIntent(this, DestinationUris.toUri(this, startDestination), flags),
        requestCode
    )
}

fun Fragment.startSso(requestCode: Int, startDestination: Destination = Destination.Login, flags: Int? = null) {
    startActivityForResult(
        AuthenticationActivity.getIntent(requireContext(), DestinationUris.toUri(requireContext(), startDestination), flags),
        requestCode
    )
}

/**
 * A new WebAuthClient is created on each call to build the account intent.
 */
fun Activity.startAccount() {
    startActivity(WebAuthClient().getAccountIntent(this))
}

fun Fragment.startAccount() {
    startActivity(WebAuthClient().getAccountIntent(requireContext()))
}
