/*
 * Each time the activity reaches STARTED, runs LifecycleRepeatBlock; drops below STARTED cancel
 * that run.
 */
package app.ima.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity

internal suspend fun ImaPresenterActivity.lifecycleRepeatCoroutine() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, LifecycleRepeatBlock(this@lifecycleRepeatCoroutine))
}
