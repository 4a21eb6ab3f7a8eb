/*
 * Only Form holds the user's input; Idle and Success carry nothing.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import kotlinx.parcelize.Parcelize

/** The reset-password screen: its form, a hand-over with a result to another screen, or done. */
sealed class UiState {

    /**
     * Form is Parcelable, so it can be written to and read back from a Bundle; its defaults give
     * an empty, invalid, idle form with no errors shown.
     */
    @Parcelize
    data class Form(
        val email: String = "",
        val password: String = "",
        val confirmPassword: String = "",
        val validationResults: Map<String, Boolean> = emptyMap(),
        val isValid: Boolean = false,
        val isLoading: Boolean = false,
        val showValidationErrors: Boolean = false,
        val showMismatchError: Boolean = false,
        val showGenericError: Boolean = false,
    ) : UiState(), Parcelable

    data object Idle : UiState()
    data object Success : UiState()

    /**
     * Navigate carries the result under resultKey and the directions to follow; unlike Form, it is
     * not Parcelable.
     */
    data class Navigate(val resultKey: String, val resultBundle: Bundle, val directions: NavDirections) : UiState()
}
