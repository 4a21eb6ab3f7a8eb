package com.pl.library.sso.ui.auth

import android.net.Uri

/** What the sign-in activity does next: wait, or open its navigation at a deep link, with a failure dialog if asked. */
sealed class AuthState {
    data object Idle : AuthState()
    data class Navigate(val deeplink: Uri? = null, val showFailureDialog: Boolean? = null) : AuthState()
}
