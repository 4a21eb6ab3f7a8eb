package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep

/**
 * The style of the moments player: its shades, buttons, call to action, chips, seek bar, texts,
 * first-time slide, and how the bottom components are laid out.
 */
@Keep
data class BlazeMomentsPlayerStyle(
    var headerGradient: BlazeMomentsPlayerHeaderGradientStyle,
    var footerGradient: BlazeMomentsPlayerFooterGradientStyle,
    var buttons: BlazeMomentsPlayerButtonsStyle,
    var cta: BlazeMomentsPlayerCtaStyle,
    var chips: BlazeMomentsPlayerChipsStyle,
    var seekBar: BlazeMomentsPlayerSeekBarStyle,
    var headingText: BlazeMomentsPlayerHeadingTextStyle,
    var bodyText: BlazeMomentsPlayerBodyTextStyle,
    var firstTimeSlide: BlazeMomentsPlayerFirstTimeSlideStyle,
    var bottomComponentsAlignment: BlazeBottomComponentsAlignment,
) {
    /** Where the call to action stands against the buttons stack and the seek bar. */
    @Keep
    enum class BlazeBottomComponentsAlignment { ALIGN_TOP, ALIGN_RIGHT, ALIGN_FIT }
}
