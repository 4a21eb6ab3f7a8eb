/*
 * Exercises the single sign-on screens under Robolectric against one MockWebServer, whose
 * dispatcher answers by encoded path from a shared map and records every request. Before each
 * test, setUp nulls CoreProvider's private config field through reflection so it can be
 * initialised again with the server's URL. It also signs out, clears the cached registration form,
 * and resets the answers to a default form and account. Tests start AuthenticationActivity at a
 * destination or a deep link and wait with awaitMain for the navigation destination and its view.
 * They drive the custom input views and assert on navigation, field errors, and the recorded
 * request bodies and headers. Replacing an answer between steps lets one test script a sequence of
 * server replies.
 */
package com.pl.library.sso.ui.auth

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.pl.library.sso.core.di.CoreProvider
import com.pl.library.sso.domain.entities.Destination
import com.pl.library.sso.domain.entities.SsoConfig
import com.pl.library.sso.components.dropdown.SsoDropDownView
import com.pl.library.sso.components.input.SsoInputFieldView
import com.pl.library.sso.ui.connection.SsoConnectionErrorFragment
import destinations.DestinationUris
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.R
import android.webkit.CookieManager
import androidx.core.view.allViews
import android.webkit.WebView
import com.pl.library.sso.web.auth.WebViewActivity
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** Signing in through the sign-in activity and the login form's view model, against a local sign-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        /**
         * Paths of the registration form, the token endpoint and the account, matched against each
         * request's encoded path.
         */
        private const val FORM = "/realms/fans/sso/registration-form"
        private const val TOKEN = "/realms/fans/protocol/openid-connect/token"
        private const val ACCOUNT = "/realms/fans/account"

        /**
         * The dispatcher runs on the server's own threads while the tests change answers on the
         * test thread, so both collections are thread-safe types.
         */
        private val answers = ConcurrentHashMap<String, MockResponse>()
        private val requests = Collections.synchronizedList(mutableListOf<RecordedRequest>())

        // CoreProvider keeps its first configuration for the process, so one server serves every test.
        private val server = MockWebServer().apply {
            // Every request is recorded before it is answered. The lookup uses the encoded path
            // without the query, and a path with no answer gets a 404.
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requests += request
                    return answers[request.requestUrl!!.encodedPath] ?: MockResponse().setResponseCode(404)
                }
            }
            // The server is started once, when the companion is initialised, and it then serves
            // every test in the class.
            start()
        }

        /**
         * Builds a JSON response with the given status code and body, so the client sees a content
         * type of application/json.
         */
        private fun json(code: Int, body: String) = MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json").setBody(body)
    }

    @Before
    fun setUp() {
        // The older screens' core may have configured sign-in first in this process (their tests share it).
        CoreProvider::class.java.getDeclaredField("config").apply { isAccessible = true }.set(CoreProvider, null)
        // server.url("") ends in a slash, and trimEnd removes it before the base URL is handed to
        // the configuration.
        CoreProvider.initialise(
            ApplicationProvider.getApplicationContext(),
            SsoConfig(server.url("").toString().trimEnd('/'), "fan-app", "fans", "app://signed-in"),
        )
        // Signing out clears any token a previous test left behind; runBlocking is needed because
        // the use case is a suspend call.
        runBlocking { CoreProvider.provideSignOutUseCase().invoke() }
        // The registration form is held for the process; each test fetches its own.
        (CoreProvider::class.java.getDeclaredField("registrationFromCache").apply { isAccessible = true }
            .get(CoreProvider) as? com.pl.library.sso.core.data.storage.MemoryCache<*>)?.clear()
        answers.clear()
        requests.clear()
        // The default form has no extra fields and one password policy requiring at least 8
        // characters, which "secret-pass" (11 characters) meets.
        answers[FORM] = json(200, """{"extraFields":[],"passwordPolicies":[{"type":"regex","label":"8 characters","regex":".{8,}"}]}""")
        // The default account answer is what a successful sign-in reads afterwards.
        answers[ACCOUNT] = json(200, """{"username":"fan","firstName":"Ada","lastName":"Fan","email":"fan@example.com","attributes":{"team":["Fiji"]}}""")
    }

    /**
     * Idles the main looper before each check so posted work runs, then retries up to 200 times at
     * 25 ms (about five seconds) before failing with "timed out".
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * The intent carries the URI of the Login destination, and setup() takes the activity through
     * to resumed.
     */
    private fun startSignIn(): AuthenticationActivity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = AuthenticationActivity.getIntent(context, DestinationUris.toUri(context, Destination.Login), null)
        return Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
    }

    private fun AuthenticationActivity.navHost() =
        supportFragmentManager.findFragmentById(R.id.nhfv_auth) as NavHostFragment

    /** The view of the sign-in screen at [destination], once shown. */
    private fun AuthenticationActivity.shown(destination: Int): android.view.View {
        // The view is assigned inside the predicate, through also, only when the destination
        // matches and the primary navigation fragment has a view; the view returned is therefore
        // the one seen when the check passed.
        lateinit var view: android.view.View
        awaitMain {
            navHost().navController.currentDestination?.id == destination &&
                navHost().childFragmentManager.primaryNavigationFragment?.view?.also { view = it } != null
        }
        return view
    }

    @Test
    fun `the sign-in form answers an empty and a wrong e-mail itself, then signs in, leaves, and the token authorizes later calls`() {
        // The token answer is set before the form is shown; the sign-in below is the only request
        // to it.
        answers[TOKEN] = json(200, """{"access_token":"access-3","expires_in":300,"refresh_expires_in":1800,"refresh_token":"refresh-3","token_type":"Bearer"}""")
        val activity = startSignIn()
        val form = activity.shown(R.id.v_auth)
        val email = form.findViewById<SsoInputFieldView>(R.id.emailAddressInputField)
        val password = form.findViewById<SsoInputFieldView>(R.id.passwordInputField)
        val login = form.findViewById<android.view.View>(R.id.loginButton)

        // With only the password filled in, the login button stays disabled.
        password.value = "secret-pass"
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.isEnabled)

        // A malformed address gives an error from the form itself, and no token request is sent.
        email.value = "not-an-e-mail"
        shadowOf(Looper.getMainLooper()).idle()
        login.performClick()
        awaitMain { email.error != null }
        assertEquals(activity.getString(R.string.sso_error_invalid_email), email.error)
        assertTrue(requests.none { it.path == TOKEN })

        // Entering a valid address clears the error before the second click.
        email.value = "fan@example.com"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, email.error)
        login.performClick()
        // A successful sign-in finishes the activity.
        awaitMain { activity.isFinishing }
        // The body is form-encoded: the password grant, the user name with @ written as %40, and
        // the client id from the configuration.
        val token = requests.single { it.path == TOKEN }.body.readUtf8()
        assertTrue(token, "grant_type=password" in token && "username=fan%40example.com" in token && "client_id=fan-app" in token)
        // The token authorizes later calls.
        assertEquals("Bearer access-3", requests.last { it.path == ACCOUNT }.getHeader("Authorization"))
        // The authorization use case returns the same bearer value that the account request
        // carried.
        assertEquals("Bearer access-3", runBlocking { CoreProvider.provideGetAuthorizationUseCase().invoke() })
    }

    @Test
    fun `the sign-in activity offers a retry while the sign-in server cannot be reached`() {
        // A 503 for the form keeps the activity on its start-up destination, with the
        // connection-error fragment as the primary fragment.
        answers[FORM] = MockResponse().setResponseCode(503)
        val activity = startSignIn()
        awaitMain { activity.navHost().navController.currentDestination?.id == R.id.authStartupFragment }
        val screen = activity.navHost().childFragmentManager.primaryNavigationFragment
        assertTrue(screen is SsoConnectionErrorFragment)

        // The answer is switched to 200 before the retry, so the retry reaches the form; two form
        // requests in total show that it fetched again.
        answers[FORM] = json(200, """{"extraFields":[],"passwordPolicies":[]}""")
        screen!!.requireView().findViewById<android.view.View>(R.id.retryButton).performClick()
        awaitMain { activity.navHost().navController.currentDestination?.id == R.id.v_auth }
        assertEquals(2, requests.count { it.requestUrl!!.encodedPath == FORM })
    }

    @Test
    fun `a sign-in refused for the terms opens the server's terms, and accepting them ticks the form's mandatory checkbox alone and completes it`() {
        // The form has a mandatory terms checkbox and an optional newsletter checkbox, plus a
        // custom updatedTerms message that the terms screen shows.
        answers[FORM] = json(200, """{"extraFields":[{"type":"checkbox","attributeName":"terms","isMandatory":true,"label":{"displayText":"I agree"}},
            {"type":"checkbox","attributeName":"newsletterOptIn","isMandatory":false,"label":{"displayText":"Send me news"}}],
            "customMessages":{"updatedTerms":{"displayText":"Our terms have changed"}}}""")
        answers[TOKEN] = json(200, """{"access_token":"access-7","expires_in":300,"refresh_expires_in":1800,"refresh_token":"refresh-7","token_type":"Bearer"}""")
        // The account answer is held back until the terms screen shows; until then the account
        // answers 403 with termsNotAccepted, which leads to that screen.
        val account = json(200, """{"username":"fan","email":"fan@example.com","attributes":{"team":["Fiji"],"newsletterOptIn":["false"]}}""")
        answers[ACCOUNT] = json(403, """{"errorType":"termsNotAccepted"}""")
        val activity = signInAsFan()

        val terms = activity.shown(R.id.termsFragment)
        assertEquals("Our terms have changed", terms.findViewById<android.widget.TextView>(R.id.termsLabel).text.toString())
        answers[ACCOUNT] = account
        terms.findViewById<android.view.View>(R.id.agreeBtn).performClick()
        awaitMain { activity.isFinishing }

        val update = requests.single { it.method == "POST" && it.path == ACCOUNT }
        val sent = update.body.readUtf8()
        // The POST ticks terms only; team and the stored newsletter value of false are sent back
        // as they were.
        assertTrue(sent, "\"terms\":[\"true\"]" in sent && "\"team\":[\"Fiji\"]" in sent && "\"newsletterOptIn\":[\"false\"]" in sent)
        // The update carries the token from this sign-in.
        assertEquals("Bearer access-7", update.getHeader("Authorization"))
    }

    @Test
    fun `the terms' agree button is disabled while the accept request runs`() {
        answers[FORM] = json(200, """{"extraFields":[{"type":"checkbox","attributeName":"terms","isMandatory":true,"label":{"displayText":"I agree"}}]}""")
        answers[TOKEN] = json(200, """{"access_token":"access-8","expires_in":300,"refresh_expires_in":1800,"refresh_token":"refresh-8","token_type":"Bearer"}""")
        answers[ACCOUNT] = json(403, """{"errorType":"termsNotAccepted"}""")
        val activity = signInAsFan()

        val agree = activity.shown(R.id.termsFragment).findViewById<android.view.View>(R.id.agreeBtn)
        // The account answer's headers are delayed by one second, so the request is still running
        // when the button is checked after the idle.
        answers[ACCOUNT] = json(200, """{"username":"fan","attributes":{}}""").setHeadersDelay(1, java.util.concurrent.TimeUnit.SECONDS)
        agree.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(agree.isEnabled)
        // Waiting for the activity to finish lets the delayed request complete within the test.
        awaitMain { activity.isFinishing }
    }

    @Test
    fun `the account page opens in a web view with the signed-in user's identity`() {
        // Answers the id-token request with id-1, which the cookie check below expects.
        answers["/realms/fans/sso/id-token"] = json(200, """{"id_token":"id-1"}""")
        val page = android.net.Uri.parse("https://accounts.example/realms/fans/account")
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("KEY_REQUEST_URI", page)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        lateinit var web: WebView
        // Waits until the first child of the content view is a WebView.
        awaitMain {
            val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)
            (content.getChildAt(0) as? WebView)?.also { web = it } != null
        }
        assertEquals(page.toString(), shadowOf(web).lastLoadedUrl)
        // The cookie stored for the page's host carries the id token fetched from the server.
        assertTrue(CookieManager.getInstance().getCookie("accounts.example").orEmpty().contains("KEYCLOAK_IDENTITY=id-1"))
    }

    @Test
    fun `the account page stays open when its screen pauses and resumes`() {
        answers["/realms/fans/sso/id-token"] = json(200, """{"id_token":"id-1"}""")
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("KEY_REQUEST_URI", android.net.Uri.parse("https://accounts.example/realms/fans/account"))
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        awaitMain { screen.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) is WebView }
        // One pause and resume cycle must leave the activity unfinished.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.get().isFinishing)
    }

    @Test
    fun `the custom tab's Close item brings the web view back to the front`() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // onReceive is called with a null intent; the started activity has to be the web view with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        com.pl.library.sso.web.auth.WebViewReceiver().onReceive(app, null)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertTrue(started.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun `the form's forgotten password sends the reset e-mail to the address entered, which the e-mail check shows and sends again after each countdown`() {
        // The reset request is answered with 204, and its path is matched by prefix below because
        // the recorded path can include a query.
        val reset = "/realms/fans/sso/reset-credentials-email"
        answers[reset] = MockResponse().setResponseCode(204)
        val activity = startSignIn()
        activity.shown(R.id.v_auth).findViewById<android.view.View>(R.id.forgotPasswordButton).performClick()
        val form = activity.shown(R.id.forgotPasswordFragment)
        val email = form.findViewById<SsoInputFieldView>(R.id.emailInput)
        // A malformed address shows the same invalid-email error as the sign-in form, before any
        // reset request is sent.
        email.value = "not-an-e-mail"
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<android.view.View>(R.id.sendEmailButton).performClick()
        awaitMain { email.error != null }
        assertEquals(activity.getString(R.string.sso_error_invalid_email), email.error)

        email.value = "fan@example.com"
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<android.view.View>(R.id.sendEmailButton).performClick()
        // The check screen shows the reset info text and the address it sent to.
        val check = activity.shown(R.id.checkEmailFragment)
        assertEquals(activity.getString(R.string.sso_check_email_reset_info), check.findViewById<android.widget.TextView>(R.id.infoLabel).text.toString())
        assertEquals(activity.getString(R.string.sso_check_email_sent, "fan@example.com"),
            check.findViewById<android.widget.TextView>(R.id.emailSentLabel).text.toString())
        val again = check.findViewById<android.widget.TextView>(R.id.send_again)
        // Finds the label's single ClickableSpan and clicks it; this fails if the text is not
        // Spanned or holds any number of spans other than one.
        fun sendAgain() = (again.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).single().onClick(again) }
        // The screen's states: the countdown's first and the sent e-mail's, before the clock moves on.
        val states = mutableListOf<Any>()
        androidx.lifecycle.ViewModelProvider(activity.navHost().childFragmentManager.primaryNavigationFragment!!)[com.pl.library.sso.ui.email.CheckEmailViewModel::class.java]
            .getUiStateLiveData().observeForever { states += it }
        // LiveData hands a new observer its current value at once, and clearing the list drops
        // that value so only the states caused by the click are counted.
        states.clear()
        sendAgain()
        // Two reset requests (the send button's and this one) and two new states must arrive
        // before the countdown text is read.
        awaitMain { requests.count { it.path!!.startsWith(reset) } == 2 && states.size == 2 }
        // The label starts the countdown at 30 seconds.
        assertEquals(activity.getString(R.string.sso_send_again_countdown, 30L), again.text.toString())
        // The countdown's 30 seconds, and the frames of the screen's transitions between its steps.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31))
        // Once the countdown ends, the label joins the not-received text and its action with a
        // space.
        assertEquals("${activity.getString(R.string.sso_email_not_received)} ${activity.getString(R.string.sso_email_not_received_action)}", again.text.toString())
        sendAgain()
        awaitMain { requests.count { it.path!!.startsWith(reset) } == 3 }
        // Every reset request body carries the address that was entered.
        assertTrue(requests.filter { it.path!!.startsWith(reset) }.all { "fan@example.com" in it.body.readUtf8() })
    }

    @Test
    fun `the e-mail check's open-mail button does nothing where no mail app is installed`() {
        answers["/realms/fans/sso/reset-credentials-email"] = MockResponse().setResponseCode(204)
        val activity = startSignIn()
        activity.shown(R.id.v_auth).findViewById<android.view.View>(R.id.forgotPasswordButton).performClick()
        val form = activity.shown(R.id.forgotPasswordFragment)
        form.findViewById<SsoInputFieldView>(R.id.emailInput).value = "fan@example.com"
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<android.view.View>(R.id.sendEmailButton).performClick()
        val check = activity.shown(R.id.checkEmailFragment)
        // checkActivities(true) makes starting an activity that no app resolves throw, yet the
        // screen stays on the check destination.
        shadowOf(activity.application).checkActivities(true)
        check.findViewById<android.view.View>(R.id.openEmailButton).performClick()
        assertEquals(R.id.checkEmailFragment, activity.navHost().navController.currentDestination?.id)
    }

    @Test
    fun `the reset e-mail's link opens the new-password form, which refuses two different passwords and sends matching ones`() {
        // The link's key is exchanged at token-auth, and the new password is posted to
        // reset-password; both answer with tokens.
        answers["/realms/fans/sso/token-auth"] = json(200, """{"access_token":"access-5","expires_in":300,"refresh_expires_in":1800,"refresh_token":"refresh-5","token_type":"Bearer"}""")
        answers["/realms/fans/sso/reset-password"] = json(200, """{"access_token":"access-6","expires_in":300,"refresh_expires_in":1800,"refresh_token":"refresh-6","token_type":"Bearer"}""")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The link carries the key, client id, tab id and a URL-encoded address, and the
        // description shows the address decoded.
        val link = android.net.Uri.parse("sso://authentication/reset-password?key=link-key&client_id=fan-app&tab_id=tab-1&email=fan%40example.com")
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, AuthenticationActivity.getIntent(context, link, null)).setup().get()
        val form = activity.shown(R.id.resetPasswordFragment)
        awaitMain { requests.any { it.path == "/realms/fans/sso/token-auth" } }
        assertTrue(requests.single { it.path == "/realms/fans/sso/token-auth" }.body.readUtf8().contains("key=link-key"))
        assertEquals(activity.getString(R.string.sso_reset_password_description, "fan@example.com"),
            form.findViewById<android.widget.TextView>(R.id.resetPasswordDescription).text.toString())
        val password = form.findViewById<SsoInputFieldView>(R.id.passwordInput)
        val confirm = form.findViewById<SsoInputFieldView>(R.id.confirmPasswordInput)
        val button = form.findViewById<android.view.View>(R.id.resetPasswordButton)

        password.value = "secret-pass"
        shadowOf(Looper.getMainLooper()).idle()
        // The two passwords differ, yet the button becomes enabled; the mismatch is reported only
        // on click, and no reset request is sent.
        confirm.value = "secret-word"
        awaitMain { button.isEnabled }
        button.performClick()
        awaitMain { confirm.error != null }
        assertEquals(activity.getString(R.string.error_same_password), confirm.error)
        assertTrue(requests.none { it.path == "/realms/fans/sso/reset-password" })

        // With matching passwords the request goes out and the activity finishes.
        confirm.value = "secret-pass"
        awaitMain { button.isEnabled }
        button.performClick()
        awaitMain { activity.isFinishing }
        val sent = requests.single { it.path == "/realms/fans/sso/reset-password" }.body.readUtf8()
        assertTrue(sent, "password=secret-pass" in sent)
    }

    /** Starts sign-in and sends the form with the fan's email and password. */
    private fun signInAsFan(): AuthenticationActivity {
        val activity = startSignIn()
        val form = activity.shown(R.id.v_auth)
        form.findViewById<SsoInputFieldView>(R.id.emailAddressInputField).value = "fan@example.com"
        // Idling after each field lets the form update its state before the next value and the
        // click.
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<SsoInputFieldView>(R.id.passwordInputField).value = "secret-pass"
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<android.view.View>(R.id.loginButton).performClick()
        return activity
    }

    /** Signs in with a password that the server answers by asking for a one-time code; the code screen shown. */
    private fun codeScreen(): Pair<AuthenticationActivity, android.view.View> {
        // The token answer is an error array asking for a one-time code, which leads to the code
        // screen.
        answers[TOKEN] = json(400, """[{"errorType":"missingTotpMessage","errorMsg":"Code needed"}]""")
        val activity = startSignIn()
        val form = activity.shown(R.id.v_auth)
        form.findViewById<SsoInputFieldView>(R.id.emailAddressInputField).value = "fan@example.com"
        // Both fields are set before a single idle, unlike signInAsFan.
        form.findViewById<SsoInputFieldView>(R.id.passwordInputField).value = "secret-pass"
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<android.view.View>(R.id.loginButton).performClick()
        return activity to activity.shown(R.id.mfaFragment)
    }

    /** Types [code] into the code screen's six digits. */
    private fun android.view.View.enter(code: String) =
        listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6).forEachIndexed { i, id ->
            findViewById<android.widget.EditText>(id).setText(code.substring(i, i + 1))
            // Idles after each digit so the screen reacts to every entry; a code shorter than six
            // characters makes substring throw.
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun `a sign-in that needs a one-time code leads to the code screen, which finishes it`() {
        val (activity, screen) = codeScreen()
        // The token answer is replaced before the digits are entered, so the second token request
        // succeeds.
        answers[TOKEN] = json(200, """{"access_token":"access-4","expires_in":300,"refresh_expires_in":1800,"refresh_token":"refresh-4","token_type":"Bearer"}""")
        screen.enter("123456")
        awaitMain { activity.isFinishing }
        val second = requests.filter { it.path == TOKEN }[1].body.readUtf8()
        // The second token request carries the code and the user name.
        assertTrue(second, "otp=123456" in second && "username=fan%40example.com" in second)
    }

    /** The registration screen, opened as the on-boarding's sign-up opens it, filled in and sent. */
    private fun register(email: String): Pair<AuthenticationActivity, android.view.View> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(
            AuthenticationActivity::class.java,
            AuthenticationActivity.getIntent(context, DestinationUris.toUri(context, Destination.Registration), null),
        ).setup().get()
        val form = activity.shown(R.id.registrationFragment)
        form.findViewById<SsoInputFieldView>(R.id.emailAddressInputField).value = email
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<SsoInputFieldView>(R.id.passwordInputField).value = "secret-pass"
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<SsoInputFieldView>(R.id.passwordConfirmationInputField).value = "secret-pass"
        shadowOf(Looper.getMainLooper()).idle()
        // The terms checkbox is ticked directly, and the button is awaited until the form enables
        // it.
        form.findViewById<com.pl.library.sso.components.checkbox.SsoCheckboxView>(R.id.termsCheckbox).checked = true
        val button = form.findViewById<android.view.View>(R.id.registerButton)
        awaitMain { button.isEnabled }
        button.performClick()
        return activity to form
    }

    @Test
    fun `registering from the sign-up's link creates the account and leads to the e-mail check`() {
        answers["/realms/fans/sso/register"] = MockResponse().setResponseCode(204)
        val (activity, _) = register("new@example.com")
        val check = activity.shown(R.id.checkEmailFragment)
        assertEquals(activity.getString(R.string.sso_check_email_sent, "new@example.com"),
            check.findViewById<android.widget.TextView>(R.id.emailSentLabel).text.toString())
        val sent = requests.single { it.path == "/realms/fans/sso/register" }.body.readUtf8()
        // The registration body carries the encoded address, the password and the client id.
        assertTrue(sent, "username=new%40example.com" in sent && "password=secret-pass" in sent && "client_id=fan-app" in sent)
    }

    @Test
    fun `an e-mail already registered stays on the form with its error`() {
        // A 409 with emailExistsMessage shows the generic rejected message on the e-mail field and
        // keeps the registration destination.
        answers["/realms/fans/sso/register"] = json(409, """[{"errorType":"emailExistsMessage","errorMsg":"exists"}]""")
        val (activity, form) = register("fan@example.com")
        val email = form.findViewById<SsoInputFieldView>(R.id.emailAddressInputField)
        awaitMain { email.error != null }
        assertEquals(activity.getString(R.string.l10n_generic_authorization_rejected_message), email.error)
        assertEquals(R.id.registrationFragment, activity.navHost().navController.currentDestination?.id)
    }

    @Test
    fun `an incomplete account found at the code step asks for its details and saves them to the account`() {
        // The form asks for one mandatory text field, whose label becomes the field's title on the
        // more-details screen.
        answers[FORM] = json(200, """{"extraFields":[{"type":"text","attributeName":"firstName","isMandatory":true,"label":"First name","hint":"","tooltip":"","validation":[]}],"passwordPolicies":[]}""")
        val (activity, code) = codeScreen()
        // This time the code step answers incompleteAccount, which leads to the more-details
        // screen instead of finishing.
        answers[TOKEN] = json(400, """[{"errorType":"incompleteAccount","errorMsg":"Details needed"}]""")
        code.enter("111111")
        awaitMain { activity.navHost().navController.currentDestination?.id == R.id.moreDetailsFragment }
        lateinit var field: SsoInputFieldView
        awaitMain {
            activity.navHost().childFragmentManager.primaryNavigationFragment?.view
                ?.findViewById<SsoInputFieldView>(R.id.inputFieldView)?.also { field = it } != null
        }
        assertEquals("First name", field.title)
        field.value = "Ada"
        shadowOf(Looper.getMainLooper()).idle()
        activity.navHost().childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<android.view.View>(R.id.submitButton).performClick()
        awaitMain { activity.navHost().navController.currentDestination?.id == R.id.v_auth }
        // The entered value is posted to the account before the activity returns to the sign-in
        // form.
        val saved = requests.last { it.path == ACCOUNT && it.method == "POST" }.body.readUtf8()
        assertTrue(saved, "Ada" in saved)
    }

    @Test
    fun `a date field of more details opens the calendar when tapped`() {
        // The form's single field is a date field, which the more-details screen shows inside a
        // date picker view.
        answers[FORM] = json(200, """{"extraFields":[{"type":"date","attributeName":"birthday","isMandatory":true,"label":"Birthday","hint":"","tooltip":""}],"passwordPolicies":[]}""")
        val activity = startSignIn()
        awaitMain { activity.navHost().navController.currentDestination?.id == R.id.v_auth }
        activity.navHost().navController.navigate(R.id.moreDetailsFragment)
        lateinit var picker: android.view.ViewGroup
        awaitMain {
            activity.navHost().childFragmentManager.primaryNavigationFragment?.view
                ?.findViewById<android.view.ViewGroup>(R.id.datePickerView)?.also { picker = it } != null
        }
        // The picker view holds exactly one EditText, and a down and an up touch event tap it.
        val field = picker.allViews.filterIsInstance<android.widget.EditText>().single()
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The calendar is a MaterialDatePicker added to the activity's own fragment manager, with
        // its dialog showing.
        awaitMain { activity.supportFragmentManager.fragments.any { it is com.google.android.material.datepicker.MaterialDatePicker<*> && it.dialog?.isShowing == true } }
    }

    @Test
    fun `a drop-down laid out with a status shows it`() {
        // The attribute set supplies the drop-down's status attribute at construction.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ssoDropDownStatus, "Required").build()
        assertEquals("Required", SsoDropDownView(startSignIn(), attrs).status)
    }

    @Test
    fun `more details that break the form's rule show its label and are not sent`() {
        // The field's rule allows letters only; "R2D2" contains digits, so submitting it fails.
        answers[FORM] = json(200, """{"extraFields":[{"type":"text","attributeName":"nickname","isMandatory":true,"label":"Nickname","hint":"","tooltip":"","validation":[{"type":"regex","label":"Letters only","regex":"^[A-Za-z]+$"}]}],"passwordPolicies":[]}""")
        val activity = startSignIn()
        awaitMain { activity.navHost().navController.currentDestination?.id == R.id.v_auth }
        // The screen the code step's incomplete account leads to (tested above), opened directly.
        activity.navHost().navController.navigate(R.id.moreDetailsFragment)
        lateinit var field: SsoInputFieldView
        awaitMain {
            activity.navHost().navController.currentDestination?.id == R.id.moreDetailsFragment &&
                activity.navHost().childFragmentManager.primaryNavigationFragment?.view
                    ?.findViewById<SsoInputFieldView>(R.id.inputFieldView)?.also { field = it } != null
        }
        field.value = "R2D2"
        shadowOf(Looper.getMainLooper()).idle()
        activity.navHost().childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<android.view.View>(R.id.submitButton).performClick()
        lateinit var shown: SsoInputFieldView
        awaitMain {
            activity.navHost().childFragmentManager.primaryNavigationFragment!!.requireView()
                .findViewById<SsoInputFieldView>(R.id.inputFieldView).also { shown = it }.error != null
        }
        // The error shown is the rule's label, the destination stays, and no account POST is sent.
        assertEquals("Letters only", shown.error)
        assertEquals(R.id.moreDetailsFragment, activity.navHost().navController.currentDestination?.id)
        assertTrue(requests.none { it.path == ACCOUNT && it.method == "POST" })
    }
}
