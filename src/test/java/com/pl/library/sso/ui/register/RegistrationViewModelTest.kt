/*
 * Tests that a registration refused because the email already has an account ends with the email
 * flagged and loading switched off. Both validators accept every input, and the register call
 * always answers Failure(AccountExists). The view model is seeded from saved state with a
 * filled-in form, so one click reaches that answer.
 */
package com.pl.library.sso.ui.register

import androidx.lifecycle.SavedStateHandle
import com.pl.library.sso.core.domain.entities.FormField
import com.pl.library.sso.core.domain.entities.SsoError
import com.pl.library.sso.core.domain.entities.SsoResult
import com.pl.library.sso.core.domain.entities.Validation
import com.pl.library.sso.core.domain.usecases.auth.RegisterUseCase
import com.pl.library.sso.core.logging.LoggingService
import com.pl.library.sso.core.validators.CompoundFieldValidator
import com.pl.library.sso.core.validators.FieldValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uistate.RegistrationState

/** The registration form: an e-mail that already has an account, the sign-in service answering as a stand-in would. */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {

    @Test
    fun anEmailThatAlreadyHasAnAccountStopsTheSpinner() {
        val viewModel = RegistrationViewModel(
            object : LoggingService {
                override fun log(message: String) {}
                override fun logE(message: String, error: Throwable?) {}
            },
            object : FieldValidator {
                override fun invoke(input: String): Boolean = true
            },
            object : CompoundFieldValidator {
                // This validator reports no rules and no results and accepts any input, so
                // validation never holds the click back.
                override fun getResults(): Map<String, Boolean> = emptyMap()
                override fun getValidations(): List<Validation> = emptyList()
                override fun invoke(input: String): Boolean = true
            },
            object : RegisterUseCase {
                override suspend fun invoke(username: String, password: String, formData: List<FormField>): SsoResult<Unit> =
                    SsoResult.Failure(SsoError.AccountExists)
            },
            SavedStateHandle(mapOf("KEY_REGISTRATION_STATE" to
                RegistrationState.Form("fan@example.com", "Password1", "Password1", termsAccepted = true))),
        )
        // The saved form has matching passwords and accepted terms, so nothing in the input should
        // stop registration.
        viewModel.onRegisterClicked()
        // The state is read right after the click, with no looper idling, so the failure is
        // expected to be applied by the time onRegisterClicked returns.
        val form = viewModel.uiStateLiveData.value as RegistrationState.Form
        assertEquals(RegistrationState.EmailValidation.AlreadyRegistered, form.emailValidation)
        // The spinner must be cleared once the failure has been handled.
        assertFalse(form.isLoading)
    }
}
