package com.pl.rwc.video.archive.adapter.section

import com.xwray.groupie.Section
import javax.inject.Inject

/** The archive's videos. */
class VideoArchiveSection @Inject constructor() : Section()
