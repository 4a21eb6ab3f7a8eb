package com.pl.rwc.archive

import androidx.fragment.app.Fragment

/** The [ArchiveActivity] that hosts an archive screen, whose component the screen's own components depend on. */
object ArchiveActivityProvider {

    fun from(fragment: Fragment): ArchiveActivity = fragment.requireActivity() as ArchiveActivity

    operator fun get(fragment: Fragment): ArchiveActivity = from(fragment)
}
