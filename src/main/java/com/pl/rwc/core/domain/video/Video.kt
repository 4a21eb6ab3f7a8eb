package com.pl.rwc.core.domain.video

/** The screens' video, under the name the video player imports it by. */
typealias Video = com.pl.rwc.core.data.entity.Video
