package app.ima.presenter

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity

internal suspend fun ImaPresenterActivity.presenterCollectCoroutine() {
    // When p is null nothing is collected and this returns at once.
    p.value.p?.collect(
        QrCodeFragment(
            this@presenterCollectCoroutine
        )
    )
}
