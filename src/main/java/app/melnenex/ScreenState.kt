package app.melnenex

import app.moments2.TvVendorConsentFragment
import app.state.BaseScreenState

/**
 * A screen's state restored from storage under [storageKey] ([SaveKeyAction], [refresh]); once its
 * expiry date has passed ([ExpiredDateCleanup]) the stored data is dropped.
 */
open class ScreenState(override val storageKey: String) : BaseScreenState() {
    /** What storage held under the key when last restored. */
    var stored: String? = null
        private set

    override fun restore(stored: String?) {
        this.stored = stored
    }

    /** The expiry date has passed: storage under the key is cleared, and the restored value with it. */
    open fun onExpired() {
        TvVendorConsentFragment.clear(storageKey)
        restore(null)
    }

    companion object {
        /** Restores [owner] from what storage holds under its key. */
        @JvmStatic
        suspend fun refresh(owner: ScreenState) {
            @Suppress("UNCHECKED_CAST")
            (SaveKeyAction(owner, null) as suspend (String) -> Unit).invoke(owner.storageKey)
        }
    }
}
