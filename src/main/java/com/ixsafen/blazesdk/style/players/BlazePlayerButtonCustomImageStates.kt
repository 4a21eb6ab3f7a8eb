package com.ixsafen.blazesdk.style.players

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * A player button's own images: the one it shows unselected and, if given, the one it shows
 * selected.
 */
@Keep
@Parcelize
data class BlazePlayerButtonCustomImageStates(
    var imageUnselectedPathResId: Int,
    var imageSelectedPathResId: Int?,
) : BlazeParcelable
