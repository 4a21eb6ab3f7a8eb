package com.ixsafen.blazesdk.style.players

import android.widget.ImageView
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/**
 * What every player button's style sets: whether it shows (also over ads), its size, tint, scale
 * type and own images.
 */
interface IPlayerItemButtonStyle {
    var isVisible: Boolean
    var isVisibleForAds: Boolean
    var width: BlazeDp
    var height: BlazeDp
    var color: Int
    var scaleType: ImageView.ScaleType
    var customImage: BlazePlayerButtonCustomImageStates?
}
