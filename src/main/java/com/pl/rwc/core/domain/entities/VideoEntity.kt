package com.pl.rwc.core.domain.entities

/** A video: the one the video lists and the player show. */
typealias VideoEntity = com.pl.rwc.core.data.entity.Video
