package com.ixsafen.blazesdk.style.players.videos

import android.widget.ImageView
import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** The style of one of the videos player's buttons. */
@Keep
@Parcelize
data class BlazeVideosPlayerButtonStyle(
    override var isVisible: Boolean,
    override var isVisibleForAds: Boolean,
    override var width: BlazeDp,
    override var height: BlazeDp,
    override var color: Int,
    override var scaleType: ImageView.ScaleType,
    override var customImage: BlazePlayerButtonCustomImageStates?,
) : IPlayerItemButtonStyle, BlazeParcelable
