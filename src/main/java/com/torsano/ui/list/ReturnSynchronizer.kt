/*
 * Keeps the list scrolled to the item that a returning shared element transition targets, and
 * holds the activity's enter transition postponed until that item's holder is laid out and bound.
 * syncReturnPosition turns the return id into a position and postpones the transition. It then
 * launches a job that scrolls and polls for the holder and hands it to prepareSharedElement, and
 * the job's completion handler starts the transition whatever the outcome. On each resume, a
 * separate recovery job scrolls to the same item and animates it, apart from any sync. Both paths
 * write the job fields of ReturnViewState.
 */
package com.torsano.ui.list

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bn.StoryViewHolder
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import nm.ReturnViewState
import ri.animateView
import ri.findActivity
import ri.findLifecycleOwner
import logging.LoggingService
import di.ComponentHolder

/**
 * Registers itself as an observer during construction, so a lifecycle owner must be reachable from
 * the list's context at that point, or onResume never fires.
 */
internal class ReturnSynchronizer(
    private val listView: StorytellerListView,
    private val logger: LoggingService =
        ComponentHolder.requireComponent().loggingService(),
) : DefaultLifecycleObserver {

    // Whether the postponed shared element transition has already been started
    private var transitionStarted: Boolean = false

    init {
        // add a hook to callback when the activity resumes
        listView.context.findLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    /**
     * A null holder gives false; any other holder counts as bound unless its string form contains
     * "unbound".
     */
    private fun isBound(holder: StoryViewHolder?): Boolean {
        return holder?.toString()?.contains("unbound") == false
    }

    /**
     * Returns false for a null holder, for a list with no layout manager, or when the item's left
     * edge is at or beyond the list's width, which places it entirely past the end. Otherwise it
     * asks the layout manager whether any part of the view shows.
     */
    private fun isPartiallyVisible(holder: StoryViewHolder?): Boolean {
        if (holder == null) {
            return false
        }
        val layoutManager = listView.layoutManager ?: return false
        if (holder.itemView.left >= listView.width) {
            return false
        }
        return layoutManager.isViewPartiallyVisible(holder.itemView, false, false)
    }

    /**
     * Polls until the holder at pos is bound and reports pos as its binding adapter position,
     * scrolling there and waiting one layout pass whenever it is not at least partly visible. Each
     * pass ends with a 150 ms pause, including the successful one. A normal return is never null;
     * after 1.5 s withTimeout throws instead.
     */
    private suspend fun waitForHolderWithTimeout(pos: Int): StoryViewHolder? {
        return withTimeout(1_500) {
            var holder: StoryViewHolder? = null
            var shouldWaitForLayout = true
            var positionMatches = false

            while (shouldWaitForLayout) {
                logger.d("waitForHolderWithTimeout - pos = $pos", TAG)
                logger.d("waitForHolderWithTimeout - initially found viewholder = $holder", TAG)

                holder = listView.findViewHolderForLayoutPosition(pos) as? StoryViewHolder
                if (!isPartiallyVisible(holder)) {
                    logger.d("waitForHolderWithTimeout - holder=$holder  was not partially visible ", TAG)
                    logger.d("scrolling to position $pos ", TAG)
                    listView.scrollToPosition(pos)
                    // Stops before blocking on layout if the timeout or the owning job has already
                    // cancelled.
                    ensureActive()
                    logger.d("waitForHolderWithTimeout - before wait for layout", TAG)
                    listView.waitForNextLayout()
                    holder = listView.findViewHolderForLayoutPosition(pos) as? StoryViewHolder
                    logger.d("waitForHolderWithTimeout - holder after scroll = $holder", TAG)
                } else {
                    logger.d("waitForHolderWithTimeout - holder=$holder  was completely visible ", TAG)
                }

                positionMatches = holder?.bindingAdapterPosition == pos
                val isBound = isBound(holder)
                logger.d(
                    "waitForHolderWithTimeout - positionMatches $positionMatches " +
                        " isBound $isBound",
                    TAG,
                )
                // Rejects a recycled holder that still shows another item, as well as one not yet
                // bound.
                shouldWaitForLayout = !(positionMatches && isBound)
                logger.d("waitForHolderWithTimeout - holder=$holder", TAG)

                // small delay until next check
                delay(150)
            }
            holder
        }
    }

    private val activity: Activity?
        get() = listView.context.findActivity()

    private val returnViewSync: ReturnViewState?
        get() = listView.returnViewSync

    private fun postponeTransition() {
        activity?.postponeEnterTransition()
        returnViewSync?.transitionPostponed = true
    }

    private fun startPostponedTransition() {
        activity?.startPostponedEnterTransition()
        returnViewSync?.transitionPostponed = false
    }

    private var syncJob: Job? = null
    private var recoveryJob: Job? = null

    /**
     * Cancels any earlier recovery so only one runs; launchWhenResumed holds the block until the
     * owner is resumed.
     */
    private fun recoverFromMissingOnActivityReenter() {
        recoveryJob?.cancel()
        recoveryJob = listView.lifecycleScope.launchWhenResumed {
            try {
                logger.d("recoverFromMissingOnActivityReenter - launch for $listView", TAG)
                val returnId = listView.findReturnId() ?: return@launchWhenResumed
                val pos = resolvePosition(listView.findAdapterPositionById(returnId))
                // Clears these references before the position check, so they are cleared even when
                // no item is found.
                returnViewSync?.let {
                    it.recoveryJob = null
                    it.syncJob = null
                }
                if (pos < 0) {
                    return@launchWhenResumed
                }
                // This 500 ms bound is shorter than the inner 1.5 s one, so it expires first;
                // either timeout is caught below and only logged.
                withTimeout(500) {
                    listView.scrollToPosition(pos)
                    val result = waitForHolderWithTimeout(pos)
                    val view = result?.itemView
                    view?.animateView()
                }
            } catch (exception: Exception) {
                logger.d("Recover failed $exception", TAG)
            }
        }
    }

    private fun prepareSharedElement(holder: StoryViewHolder) {
        // A repeated call within one sync only starts the transition again, without preparing or
        // animating the holder a second time; syncReturnPosition resets the flag.
        if (transitionStarted) {
            logger.d("postponed  transition started - did scroll", TAG)
            startPostponedTransition()
            return
        }
        transitionStarted = true
        holder.prepareTransition()
        returnViewSync?.sharedElement = WeakReference(holder.sharedElementView())
        logger.d("postponed  transition started", TAG)
        startPostponedTransition()
        holder.itemView.animateView()
    }

    /**
     * Maps a missing item (-1) to a fallback index when the span count is finite. For example,
     * with spanCount 3 and 10 items it returns min(9, 2) = 2. With no items, lastIndex is -1, so
     * -1 comes back and callers give up. Any other value, or -1 with Int.MAX_VALUE spans, passes
     * through unchanged.
     */
    private fun resolvePosition(pos: Int): Int {
        var pos1 = pos
        var spanCount = listView.configuration.spanCount
        if (spanCount != Int.MAX_VALUE && pos1 == -1) {
            val lastIndex = listView.storyListAdapter.items.lastIndex
            spanCount -= 1
            pos1 = min(lastIndex, spanCount)
        }
        return pos1
    }

    override fun onResume(owner: LifecycleOwner) {
        recoverFromMissingOnActivityReenter()
    }

    /**
     * Resets transitionStarted on every call, and returns without postponing when the return id or
     * its position can't be resolved.
     */
    fun syncReturnPosition() {
        logger.d("syncReturnPosition", TAG)
        transitionStarted = false
        val returnId = listView.findReturnId() ?: return

        val pos = resolvePosition(listView.findAdapterPositionById(returnId))
        if (pos < 0) {
            return
        }

        returnViewSync?.let {
            it.recoveryJob = null
            it.syncJob = null
        }

        // A newer sync replaces any running one; the cancelled job's completion handler does not
        // start the transition while a newer job is running.
        syncJob?.cancel()

        logger.d("postpone transition", TAG)
        postponeTransition() // started again once the sync job completes

        syncJob = listView.lifecycleScope.launch {
            returnViewSync?.sharedElement = WeakReference(null)
            logger.d("Waiting for holder..", TAG)
            val holder = waitForHolderWithTimeout(pos)
            logger.d("holder = $holder", TAG)
            // isBound is false for null, so this also covers a missing holder; the completion
            // handler still starts the transition.
            if (!isBound(holder)) {
                logger.d("Sync job completed", TAG)
                return@launch
            }

            holder?.let {
                prepareSharedElement(holder)
            }
        }.apply {
            // Runs on success, cancellation and failure alike, so the postponed transition is
            // always started once the latest job ends.
            invokeOnCompletion { cause ->
                if (syncJob !== this && syncJob?.isActive == true) return@invokeOnCompletion
                logger.d("Job completed error = $cause\n starting postponed transition", TAG)
                startPostponedTransition()
            }
        }
    }

    companion object {
        private const val TAG = "ReturnSynchronizer"
    }
}
