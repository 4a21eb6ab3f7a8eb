/*
 * Returns an empty list for any Context, so a delegate built with it gets no migrations.
 */
package app.storage

import android.content.Context

object ContextCallbackNoOp : Function1<Context, List<Any?>> {
    override fun invoke(context: Context): List<Any?> = emptyList()
}
