/*
 * A one-argument lambda whose behaviour is chosen by kind at construction. Kind 0 throws the error
 * built by Errors.unsupported, 1 builds a Snapshot, 2 returns the callback's result as a string,
 * and any other kind passes a WebView to the callback and returns Unit.
 */
package ui.layout

import android.webkit.WebView
import app.coroutines.Errors
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import snapshots.IdSet
import snapshots.Snapshot
import snapshots.SnapshotIds
import types.KotlinType

class DispatchLambda(
    private val kind: Int,
    private val callback: Function1<Any?, Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                throw Errors.unsupported(p1)
            }
            1 -> {
                val msg = p1 as IdSet
                val id: Int
                // The lock turns reading and incrementing the shared counter into one step, so
                // concurrent callers each get a distinct id.
                synchronized(SnapshotIds.lock) {
                    id = SnapshotIds.nextId++
                }
                Snapshot(id, msg, callback)
            }
            2 -> {
                val type = p1 as KotlinType
                callback.invoke(type).toString()
            }
            else -> {
                val wv = p1 as WebView
                callback.invoke(wv)
                Unit
            }
        }
    }
}
