/*
 * Builds Intents that open WebViewActivity on server pages derived from a base URL, client id and
 * redirect URI. Each public method builds a Uri with query parameters and hands it to
 * createWebViewIntent, which stores it under KEY_URI for the activity to read.
 */
package com.pl.library.sso.web.client

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pl.library.sso.core.di.CoreProvider
import com.pl.library.sso.domain.entities.IdentityProvider
import com.pl.library.sso.web.auth.WebViewActivity

/**
 * The defaults call CoreProvider each time an instance is made without that argument.
 */
class WebAuthClient(
    private val baseUrl: String = CoreProvider.provideBaseUrlWithRealm(),
    private val redirect: String = CoreProvider.provideConfig().redirectUri,
    private val clientId: String = CoreProvider.provideConfig().clientId
) {

    companion object {
        /**
         * Public so the receiving activity can read the extra under the same key.
         */
        const val KEY_URI: String = "KEY_REQUEST_URI"
        private const val RESPONSE_TYPE: String = "response_type"
        private const val PROMPT: String = "prompt"
        private const val IDENTITY_PROVIDER: String = "kc_idp_hint"
        /**
         * One space-separated value; Uri.Builder percent-encodes the space when appending it.
         */
        private const val PROMPT_VALUES: String = "login consent"
    }

    internal fun createWebViewIntent(context: Context, uri: Uri) =
        Intent(context, WebViewActivity::class.java).apply {
            putExtra(KEY_URI, uri)
        }

    fun getAccountIntent(context: Context): Intent {
        val uri = Uri
            .parse(
                baseUrl + "account"
            )
            .buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("webview", "true")
            .build()
        return createWebViewIntent(context, uri)
    }

    /**
     * Builds an OpenID Connect authorization-code request that pre-selects the provider by its
     * alias and asks the server to prompt for login and consent.
     */
    fun getSocialSignInUri(context: Context, identityProvider: IdentityProvider): Intent {
        val uri = Uri
            .parse(
                baseUrl + "protocol/openid-connect/auth"
            )
            .buildUpon()
            .appendQueryParameter("redirect_uri", redirect)
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter(RESPONSE_TYPE, "code")
            .appendQueryParameter(IDENTITY_PROVIDER, identityProvider.alias)
            .appendQueryParameter(PROMPT, PROMPT_VALUES)
            .build()
        return createWebViewIntent(context, uri)
    }
}
