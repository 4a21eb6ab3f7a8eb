package app.blaze.ui

import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Suspends until the list's next layout pass (the adapter's holder lookups wait on it). */
internal suspend fun RecyclerView.awaitLayout() = suspendCancellableCoroutine<Unit> { cont ->
    doOnNextLayout { if (cont.isActive) cont.resume(Unit) }
    requestLayout()
}
