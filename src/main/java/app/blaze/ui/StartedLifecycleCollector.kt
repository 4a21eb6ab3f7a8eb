package app.blaze.ui

import androidx.lifecycle.Lifecycle

internal suspend fun StartedLifecycleCollector(
    owner: PlayerFragment
) {
    // The collector runs only while STARTED; it is cancelled on stop and restarted on the next
    // start.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { CollectPagerEventCoroutine(owner) }
}
