/*
 * Passes the current element of the shared reference to the callback when invoked.
 */
package app.datasource

import kotlin.jvm.internal.Ref

class RefValueDispatchLambda(
    private val callback: (Any?) -> Any?,
    private val valueRef: Ref.ObjectRef<Any?>,
) {
    suspend operator fun invoke() {
        callback(valueRef.element)
    }
}
