package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvSdkListFragment

/**
 * Watches a detail pane of the TV SDK list ([kind] 3): a pane that is shown anew has not taken the
 * focus yet, so the list's keys act on the list until focus moves into the pane.
 */
class SdkDetailLifecycleObserver(
    private val kind: Int,
    private val fragment: TvSdkListFragment,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 3 && event == Lifecycle.Event.ON_RESUME) {
            fragment.isDetailShown = false
        }
    }
}
