package app.ima.presenter

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun ImaPresenterActivity.presenterFlowCoroutine(scope: CoroutineScope) {
    // When the error flow is null nothing is collected and this returns at once.
    p.value.errorFlow
        ?.collect(AdErrorCollector(scope, this@presenterFlowCoroutine))
}
