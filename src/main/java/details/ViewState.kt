package details

import android.net.Uri
import android.os.Bundle
import com.pl.library.sso.core.domain.entities.FormField

/** What the more-details screen shows, or where it goes once the details are sent. */
sealed class ViewState {
    data class Content(
        val ssoFields: List<FormField>,
        val isSubmitEnabled: Boolean,
        val isSubmitLoading: Boolean,
        val showGenericError: Boolean,
    ) : ViewState()

    /** To [deepLink], with the result [result] under the key [requestKey]. */
    data class NavigateNext(val requestKey: String, val result: Bundle, val deepLink: Uri) : ViewState()

    /** The details are saved: back to the sign-in form. */
    object NavigateBack : ViewState()
}
