package com.pl.rwc.video.archive.adapter

import com.pl.rwc.video.archive.adapter.section.VideoArchiveSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The archive's list: its one section of videos, two to a row. */
class VideoArchiveAdapter @Inject constructor(section: VideoArchiveSection) : GroupAdapter<GroupieViewHolder>() {

    init {
        spanCount = 2
        add(section)
    }
}
