package errors

import androidx.annotation.StringRes

/** An error a block of the feed shows: its message. */
data class ErrorModel(val message: String)

/** An error a block shows by a message of the app's texts. */
data class UiErrorModel(@StringRes val messageRes: Int)

/** What the error's retry does. */
fun interface RetryAction {
    fun retry()
}
