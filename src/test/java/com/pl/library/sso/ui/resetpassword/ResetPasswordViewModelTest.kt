/*
 * Builds ResetPasswordViewModel from stub logging, validator, JWT and reset use cases plus a saved
 * form state, then drives it through its update and click methods and reads uiState. The reset
 * stub records every password it receives and returns the outcome the test picked, so a test can
 * check both what was sent and how the view model reacts to that result. Because uiState is cast
 * to a concrete UiState subtype, a test fails with a ClassCastException if the view model ends up
 * in any other state.
 */
package com.pl.library.sso.ui.resetpassword

import androidx.lifecycle.SavedStateHandle
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.entities.Validation
import com.pl.library.sso.core.domain.usecases.account.ResetPasswordUseCase
import com.pl.library.sso.core.domain.usecases.auth.ConfirmJwtUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.core.validators.CompoundFieldValidator
import navigation.NavigationTargets
import navigation.UiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reset-password form: an expired link leads back to the forgotten-password form. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordViewModelTest {

    /**
     * Passwords handed to the reset use case, in call order; JUnit makes a new test instance per
     * test, so each test starts with an empty list.
     */
    private val resets = mutableListOf<String>()

    /**
     * outcome is what every reset call returns, so one view model gives a single fixed reset
     * result.
     */
    private fun viewModel(outcome: SsoResult<Unit>) = ResetPasswordViewModel(
        object : LoggingService {
            override fun log(message: String) {}
            override fun logE(message: String, error: Throwable?) {}
        },
        object : CompoundFieldValidator {
            override fun getResults(): Map<String, Boolean> = emptyMap()
            override fun getValidations(): List<Validation> = emptyList()
            // Accepts any input of eight or more characters; "Password1" and "Password2" have nine
            // each, so both pass.
            override fun invoke(input: String): Boolean = input.length >= 8
        },
        object : ConfirmJwtUseCase {
            override suspend fun invoke(accessToken: String, refreshToken: String, idToken: String): SsoResult<Unit> =
                SsoResult.Success(Unit)
        },
        object : ResetPasswordUseCase {
            override suspend fun invoke(code: String, password: String): SsoResult<Unit> {
                // Recorded before returning, so the list shows the call even when the outcome is a
                // failure.
                resets += password
                return outcome
            }
        },
        SavedStateHandle(mapOf("KEY_RESET_PASSWORD_STATE" to UiState.Form(email = "fan@example.org"))),
    )

    @Test
    fun anExpiredLinkLeadsToTheForgottenPasswordForm() {
        // The reset fails with the expired-link error, which the view model should turn into
        // navigation rather than a form.
        val expired = viewModel(SsoResult.Failure(SsoError.ResetCredentialsLinkExpired))
        expired.onPasswordUpdated("Password1")
        expired.onConfirmPasswordUpdated("Password1")
        expired.onResetPasswordClicked()
        val navigate = expired.uiState.value as UiState.Navigate
        // Exactly one reset call, carrying the typed password.
        assertEquals(listOf("Password1"), resets)
        // Navigation carries the forgotten-password result key and target rather than the form
        // state.
        assertEquals("forgotPasswordResultBundle", navigate.resultKey)
        assertEquals(NavigationTargets.forgotPasswordResult, navigate.directions)
    }

    @Test
    fun aValidFormStaysValidWhenItsPasswordChangesToAnotherValidOne() {
        val form = viewModel(SsoResult.Success(Unit))
        form.onPasswordUpdated("Password1")
        form.onConfirmPasswordUpdated("Password1")
        // Swaps one nine-character password for another while the confirmation still holds the
        // first value, and the form is expected to stay valid.
        form.onPasswordUpdated("Password2")
        assertTrue((form.uiState.value as UiState.Form).isValid)
    }
}
