/*
 * Holds promo loading status, an optional error and the promo text; copyWith delegates to copy,
 * replacing only the arguments given.
 */
package ui.events

import app.refresh.PromoStateContract
import app.result2.ResultState

data class PromoState(
    val isLoading: Boolean,
    val error: ResultState?,
    val promo: String
) : PromoStateContract {
    fun copyWith(
        isLoading: Boolean = this.isLoading,
        error: ResultState? = this.error,
        promo: String = this.promo
    ): PromoState {
        return copy(
            isLoading = isLoading,
            error = error,
            promo = promo
        )
    }
}
