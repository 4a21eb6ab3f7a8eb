package com.ixsafen.blazesdk.style.players.moments

import android.widget.ImageView
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/** The style of one of the moments player's buttons. */
@Keep
data class BlazeMomentsPlayerButtonStyle(
    override var isVisible: Boolean,
    override var isVisibleForAds: Boolean,
    override var width: BlazeDp,
    override var height: BlazeDp,
    override var color: Int,
    override var scaleType: ImageView.ScaleType,
    override var customImage: BlazePlayerButtonCustomImageStates?,
) : IPlayerItemButtonStyle
