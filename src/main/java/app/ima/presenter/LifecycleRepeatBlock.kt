package app.ima.presenter

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** While the presenter is started, its session's ad events and errors are collected. */
internal class LifecycleRepeatBlock(private val activity: ImaPresenterActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.presenterCollectCoroutine() }
        scope.launch { activity.presenterFlowCoroutine(scope) }
    }
}

/** The presenter's ad events (their types): the end of the ad break closes it. */
internal class AdEventCollector(private val activity: ImaPresenterActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == BlazeIMAHandlerEventType.ALL_ADS_COMPLETED) activity.finish()
    }
}

/** The presenter's ad errors: an ad that fails closes it. */
internal class AdErrorCollector(scope: CoroutineScope, private val activity: ImaPresenterActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = activity.finish()
}
