package i9

import android.os.Bundle
import androidx.navigation.NavDirections
import navigation.UiState

/** What the reset-password screen shows, or where it goes. */
sealed class ResetPasswordState {

    data class Content(
        val email: String,
        val password: String,
        val confirmPassword: String,
        val passwordConstraints: Map<String, Boolean>,
        val isFormValid: Boolean,
        val isLoading: Boolean,
        val isPasswordValidationVisible: Boolean,
        val isErrorBannerVisible: Boolean,
        val hasConfirmPasswordError: Boolean,
    ) : ResetPasswordState()

    data class Navigate(val requestKey: String, val result: Bundle, val directions: NavDirections) : ResetPasswordState()

    data object Exit : ResetPasswordState()
    data object Back : ResetPasswordState()
}

/**
 * The screen's state for what ResetPasswordViewModel publishes: its form, a failure handed to another
 * screen, and the new password set (the user is signed in with it, so sign-in is left). Idle shows nothing.
 */
fun UiState.toResetPasswordState(): ResetPasswordState? = when (this) {
    is UiState.Form -> ResetPasswordState.Content(
        email = email,
        password = password,
        confirmPassword = confirmPassword,
        passwordConstraints = validationResults,
        isFormValid = isValid,
        isLoading = isLoading,
        isPasswordValidationVisible = showValidationErrors,
        isErrorBannerVisible = showGenericError,
        hasConfirmPasswordError = showMismatchError,
    )
    is UiState.Navigate -> ResetPasswordState.Navigate(resultKey, resultBundle, directions)
    UiState.Success -> ResetPasswordState.Exit
    UiState.Idle -> null
}
