package state

import android.net.Uri

/** What the account web page does next: show the page with the session cookie, hand over to a custom tab, or close. */
sealed class AuthState {
    data class LoadWebView(val uri: String, val cookieDomain: String, val cookie: String) : AuthState()
    data class OpenCustomTab(val redirectUri: Uri) : AuthState()
    data object Finish : AuthState()
}
