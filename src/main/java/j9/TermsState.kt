package j9

import android.os.Parcelable
import com.pl.library.sso.core.domain.entities.LinkableMessage
import kotlinx.parcelize.Parcelize

/** The terms screen: the terms to accept, or leaving it once they are accepted or declined. */
sealed class TermsState {
    @Parcelize
    data class Content(
        val message: LinkableMessage? = null,
        val loading: Boolean = false,
        val showError: Boolean = false
    ) : TermsState(), Parcelable

    data object Exit : TermsState()
    data object Navigate : TermsState()
}
