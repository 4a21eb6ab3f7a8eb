/*
 * Tests how LoginViewModel reacts when a credentials login fails, either with a failure result or
 * with an exception. Only the credentials dependency matters here: it records every call, then
 * throws `thrown` if it is set and otherwise returns `answer`. Each test sets one of those fields,
 * types an email and password, clicks login, drains the main looper and then checks the form
 * state.
 */
package com.pl.library.sso.ui.login

import androidx.lifecycle.SavedStateHandle
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.usecases.ClearCacheUseCase
import com.pl.library.sso.core.domain.usecases.account.ResendGuardianEmailUseCase
import com.pl.library.sso.core.domain.usecases.account.ResendVerifyEmailUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCodeUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithCredentialsUseCase
import com.pl.library.sso.core.domain.usecases.auth.AuthWithJwtUseCase
import com.pl.library.sso.core.logging.LoggingService
import loginui.LoginUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import validation.EmailFieldValidator

/** The sign-in form's answer to a refused password, the sign-in service answering as a stand-in would. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    /**
     * Holds each username and password pair passed to the credentials call, in call order. JUnit
     * builds a new test instance per test, so these three fields start fresh every time.
     */
    private val attempts = mutableListOf<Pair<String, String>>()
    private var answer: SsoResult<Unit> = SsoResult.Success(Unit)
    /**
     * When this is non-null, the credentials call throws it instead of returning answer.
     */
    private var thrown: Exception? = null

    private val viewModel = LoginViewModel(
        loggingService = object : LoggingService {
            override fun log(message: String) = Unit
            override fun logE(message: String, error: Throwable) = Unit
        },
        emailValidator = EmailFieldValidator(),
        authWithCredentialsUseCase = object : AuthWithCredentialsUseCase {
            override suspend fun invoke(username: String, password: String): SsoResult<Unit> {
                attempts += username to password
                // The attempt is recorded before the throw, so a call that throws still shows up
                // in attempts.
                thrown?.let { throw it }
                return answer
            }
        },
        authWithCodeUseCase = object : AuthWithCodeUseCase {
            // These login routes are not expected to run, and any call to them fails the test with
            // error's IllegalStateException.
            override fun getLoggingService() = error("not used")
            override suspend fun invoke(code: String): SsoResult<Unit> = error("not used")
        },
        authWithJwtUseCase = object : AuthWithJwtUseCase {
            override suspend fun invoke(accessToken: String, refreshToken: String, idToken: String): SsoResult<Unit> = error("not used")
        },
        resendVerifyEmailUseCase = object : ResendVerifyEmailUseCase {
            override suspend fun invoke(): SsoResult<Unit> = SsoResult.Success(Unit)
        },
        resendGuardianEmailUseCase = object : ResendGuardianEmailUseCase {
            override suspend fun invoke(): SsoResult<Unit> = SsoResult.Success(Unit)
        },
        clearCacheUseCase = object : ClearCacheUseCase {
            override suspend fun invoke(): Boolean = true
        },
        savedStateHandle = SavedStateHandle(mapOf("KEY_LOGIN_STATE" to LoginUiModel.FormState()))
    )

    /**
     * If the UI state is anything other than a FormState, this cast throws and the test fails.
     */
    private fun state() = viewModel.uiState.value as LoginUiModel.FormState

    @Test
    fun aWrongPasswordMarksThePasswordField() {
        answer = SsoResult.Failure(SsoError.InvalidPassword())
        viewModel.onEmailChanged("fan@example.com")
        viewModel.onPasswordChanged("wrong")
        assertTrue(state().isLoginEnabled)

        viewModel.onLoginClicked()
        // Runs the tasks queued on the main looper, so the work started by the click finishes
        // before the checks below.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("fan@example.com" to "wrong"), attempts)
        assertTrue(state().isPasswordError)
        // After a refused password, the form must stay submittable so the user can try again.
        assertTrue(state().isLoginEnabled)
    }

    @Test
    fun aLoginCallThatThrowsLeavesTheFormSubmittable() {
        // answer stays a Success here, but the throw comes first and it is never returned.
        thrown = IllegalStateException("no connection")
        viewModel.onEmailChanged("fan@example.com")
        viewModel.onPasswordChanged("secret-pass")
        viewModel.onLoginClicked()
        ShadowLooper.idleMainLooper()
        // A thrown exception is expected to appear as the generic notice rather than as a field
        // error.
        assertEquals(LoginUiModel.Notice.Generic, state().notice)
        assertTrue(state().isLoginEnabled)
    }
}
