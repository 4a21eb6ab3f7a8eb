package com.ixsafen.blazesdk.style.players.stories

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** The colours of the stories player's progress segments: the played part and the track. */
@Keep
@Parcelize
data class BlazeStoryPlayerProgressBarStyle(
    var progressColor: Int,
    var backgroundColor: Int,
) : BlazeParcelable
