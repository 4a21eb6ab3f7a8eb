package app.ima.presenter

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity

internal suspend fun ImaPresenterActivity.presenterCollectCoroutine() {
    // When the event flow is null nothing is collected and this returns at once.
    p.value.eventFlow?.collect(
        AdEventCollector(
            this@presenterCollectCoroutine
        )
    )
}
