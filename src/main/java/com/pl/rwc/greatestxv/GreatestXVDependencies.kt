package com.pl.rwc.greatestxv

import androidx.fragment.app.Fragment

/** What the flow's screens build their components from: the hosting [GreatestXVActivity]. */
object GreatestXVDependencies {

    operator fun get(fragment: Fragment): GreatestXVActivity = fragment.requireActivity() as GreatestXVActivity

    fun from(fragment: Fragment): GreatestXVActivity = get(fragment)
}
