/*
 * Suspending wrapper that only calls i() on the activity.
 */
package app.ima.presenter

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity

internal suspend fun ImaPresenterActivity.presenterStartCoroutine() {
    i()
}
