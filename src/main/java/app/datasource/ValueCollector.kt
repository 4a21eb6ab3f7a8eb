/*
 * On invocation, passes the reference's current element, cast unchecked to T, to the stored
 * callback.
 */
package app.datasource

import kotlin.jvm.internal.Ref

internal class ValueCollector<T>(
    private val function: (T) -> Unit,
    private val ref: Ref.ObjectRef<T?>
) {
    suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        function(ref.element as T)
    }
}
