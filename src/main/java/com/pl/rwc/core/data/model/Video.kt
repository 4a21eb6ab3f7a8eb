// com.pl.rwc.core.data.model.Video: the video entity, under the package the player profile imports.
package com.pl.rwc.core.data.model

typealias Video = com.pl.rwc.core.data.entity.Video
