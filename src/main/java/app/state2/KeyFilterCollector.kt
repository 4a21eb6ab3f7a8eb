/*
 * Wraps a collector and passes on only the values equal to the owner's current key.
 */
package app.state2

import kotlinx.coroutines.flow.FlowCollector

internal class KeyFilterCollector(
    private val delegate: FlowCollector<String>,
    private val owner: ScreenState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The key is read again on each emit, so a change of key takes effect at the next value.
        if (value == owner.currentKey()) {
            delegate.emit(value)
        }
    }
}
