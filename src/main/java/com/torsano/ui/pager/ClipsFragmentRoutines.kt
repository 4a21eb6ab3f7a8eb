package com.torsano.ui.pager

import androidx.fragment.app.FragmentTransaction
import oi.R
import vl.ClipPagerFragment

// The steps StorytellerClipsFragment runs on its lifecycle scope: show a collection's pager, swap
// in a category's pager, end a category change, and follow the host's screen events.

/** Shows the fragment's pager for [collectionId] (or its [categoryId]), starting on [startId]. */
internal suspend fun collectionSetupRoutine(
    fragment: StorytellerClipsFragment,
    startId: String?,
    collectionId: String,
    categoryId: String?,
) {
    val pager = fragment.clipPagerFragment ?: return
    if (fragment.collectionId != collectionId || !fragment.isAdded) return
    pager.startClipId = startId
    fragment.childFragmentManager.beginTransaction()
        .replace(R.id.clip_pager_container, pager, categoryId)
        .commitNowAllowingStateLoss()
}

/**
 * Swaps [newPager] (the category [categoryId]) in for the pager showing [oldId], starting on
 * [startClipId], fading when [animate]; [block] runs once the new pager is in.
 */
internal suspend fun StorytellerClipsFragment.categoryChangeRoutine(
    startClipId: String?,
    newPager: ClipPagerFragment,
    oldId: String?,
    categoryId: String?,
    animate: Boolean,
    previousCategory: String?,
    block: suspend () -> Unit,
) {
    if (!isAdded) {
        block()
        return
    }
    newPager.startClipId = startClipId
    childFragmentManager.beginTransaction()
        .setTransition(if (animate) FragmentTransaction.TRANSIT_FRAGMENT_FADE else FragmentTransaction.TRANSIT_NONE)
        .replace(R.id.clip_pager_container, newPager, categoryId)
        .commitNowAllowingStateLoss()
    clipPagerFragment = newPager
    block()
}

/** Ends a category change: the next one may start. */
internal suspend fun categoryDoneRoutine() {
    StorytellerClipsFragment.hasTransactionInProgress = false
}

/** The host asked to dismiss the player: a clips screen of its own closes, an embedded one stays. */
internal suspend fun screenEventsRoutine(fragment: StorytellerClipsFragment) {
    if (fragment.arguments?.getBoolean("ARG_IS_EMBEDDED") == true) return
    fragment.activity?.takeUnless { it.isFinishing }?.supportFinishAfterTransition()
}
