package screen

import android.os.Parcelable
import com.pl.library.sso.core.domain.entities.LinkableMessage
import kotlinx.parcelize.Parcelize

/** The one-time-code screen: its form, or where it goes once the code is checked. */
sealed class MfaState : Parcelable {

    @Parcelize
    data class Content(
        val code: String = "",
        val isVerifyEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val isInputError: Boolean = false,
        val isErrorVisible: Boolean = false,
        val message: LinkableMessage = LinkableMessage(),
    ) : MfaState()

    @Parcelize data object Exit : MfaState()
    @Parcelize data object NavigateBack : MfaState()
    @Parcelize data object NavigateToVerifyEmail : MfaState()
    @Parcelize data object NavigateToIncompleteAccount : MfaState()
}
