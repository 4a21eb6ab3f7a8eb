package app.melnenex

import kotlinx.coroutines.flow.FlowCollector

/** Restores [screenState] from storage before each value reaches [downstream] ([CollectorWrapper]). */
class ScreenStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val screenState: ScreenState,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ScreenState.refresh(screenState)
        downstream.emit(value)
    }
}
