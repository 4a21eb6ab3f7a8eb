/*
 * Decides how the sign-in page is shown and publishes the choice as AuthState through authState, a
 * read-only view of _authState. On resume it fetches an ID token once: success yields LoadWebView
 * with a token cookie, and failure yields OpenCustomTab. A resume after the first pause yields
 * Finish. The activity's WebViewClient calls sendEmail, loadRequestUrl and logout. Coroutine
 * failures are logged and also end in Finish.
 */
package com.pl.library.sso.web.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.account.GetAccountUseCase
import com.pl.library.sso.core.domain.usecases.account.GetIdTokenUseCase
import com.pl.library.sso.core.domain.usecases.auth.SignOutUseCase
import com.pl.library.sso.core.logging.LoggingService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.AuthState

/**
 * 认证页面的 [ViewModel]
 *
 * @property savedState 状态储存
 * @property ssoScope SSO协程域
 * @property signOutUseCase 退出登录用例
 * @property getIdTokenUseCase 获取 ID Token 用例
 * @property getAccountUseCase 获取账号用例
 */
internal class WebViewModel(
    loggingService: LoggingService,
    private val savedState: SavedStateHandle,
    private val ssoScope: CoroutineScope,
    private val signOutUseCase: SignOutUseCase,
    private val getIdTokenUseCase: GetIdTokenUseCase,
    private val getAccountUseCase: GetAccountUseCase
) : ViewModel(), LifecycleObserver {
    /**
     * 认证状态
     */
    val authState: LiveData<AuthState> by lazy { _authState }

    /**
     * 请求地址
     */
    private val requestUri = savedState.get<Uri>(KEY_REQUEST_URI)!!

    /**
     * 可变的认证状态
     */
    private val _authState = MutableLiveData<AuthState>()

    /**
     * 协程异常处理，出错时结束页面
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        loggingService.logE("An unexpected failure occurred", exception)
        // postValue is used because the handler may run off the main thread; the activity then
        // finishes.
        _authState.postValue(AuthState.Finish)
    }

    /**
     * String 转 Array<String>
     */
    private fun String?.toArray() = (this?.trim() ?: "")
        .split(",")
        .toTypedArray()

    /**
     * 处理邮箱转发
     *
     * @param view 网页组件，可为 null
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun sendEmail(view: WebView?) {
        // A null view makes this a no-op.
        view ?: return
        val mailto = "mailto:"
        val emailIntent = Intent().apply {
            action = Intent.ACTION_SENDTO
            data = Uri.parse(mailto)
            // Recipients come from the last hit test's extra string, split on commas. A null extra
            // gives one empty entry. "a, b" gives "a" and " b", because only the ends are trimmed.
            putExtra(Intent.EXTRA_EMAIL, view.hitTestResult.extra.toArray())
        }
        // If no app handles the mailto intent, nothing happens, instead of startActivity throwing
        // ActivityNotFoundException.
        if (emailIntent.resolveActivity(view.context.packageManager) != null) {
            view.context.startActivity(emailIntent)
        }
    }

    /**
     * 加载 请求Url
     *
     * @param view 网页组件，可为 null
     * @param url 要加载的地址
     */
    fun loadRequestUrl(view: WebView?, url: String) {
        // The WebViewClient has already cancelled the original navigation, so this starts it again
        // as a new top-level load.
        view?.loadUrl(url)
    }

    /**
     * 处理 OnPause，记录认证已开始
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pausing, for example when the Custom Tab covers the activity, marks auth as started. The
        // flag lives in SavedStateHandle, so it survives recreation.
        savedState[KEY_AUTH_STARTED] = true
    }

    /**
     * 处理 OnResume
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Once the WebView is showing, later resumes leave it as it is.
        if (_authState.value is AuthState.LoadWebView) return
        viewModelScope.launch(handler) {
            val started = savedState.get<Boolean>(KEY_AUTH_STARTED) ?: false
            // KEY_AUTH_STARTED is set on the first pause, so a later resume without a loaded
            // WebView, such as returning from the custom tab, finishes instead of starting auth again.
            if (!started && requestUri.scheme == "https") {
                when (val result = getIdTokenUseCase()) {
                    is SsoResult.Success -> {
                        val idToken = result.content
                        // The cookie domain is the request host, which throws here if missing. The
                        // cookie value is COOKIE_ID_TOKEN=<token>.
                        _authState.value = AuthState.LoadWebView(
                            requestUri.toString(),
                            requestUri.host!!,
                            "$COOKIE_ID_TOKEN=$idToken",
                        )
                    }
                    is SsoResult.Failure -> {
                        val error = result.error
                        // Without a token, the same request URI opens in a Custom Tab instead.
                        _authState.value = AuthState.OpenCustomTab(requestUri)
                    }
                }
            } else {
                // Also reached on the first resume when the request URI is not https.
                _authState.value = AuthState.Finish
            }
        }
    }

    /**
     * 处理 OnStop
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Runs in ssoScope rather than viewModelScope, so the account call is not cancelled when
        // the ViewModel is cleared.
        ssoScope.launch(handler) {
            getAccountUseCase(false)
        }
    }

    /**
     * 退出登录并结束页面
     */
    fun logout() {
        viewModelScope.launch(handler) {
            // Finish is set only after signOutUseCase returns. If it throws, the handler still
            // posts Finish.
            signOutUseCase()
            _authState.value = AuthState.Finish
        }
    }

    /**
     * KEY_REQUEST_URI must be present in the saved state, since requestUri is read with !! at
     * construction.
     */
    companion object {
        private const val KEY_REQUEST_URI = "KEY_REQUEST_URI"
        private const val KEY_AUTH_STARTED = "KEY_AUTH_STARTED"
        private const val COOKIE_ID_TOKEN = "KEYCLOAK_IDENTITY"
    }
}
