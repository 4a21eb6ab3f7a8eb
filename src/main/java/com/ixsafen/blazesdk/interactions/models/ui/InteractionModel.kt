package com.ixsafen.blazesdk.interactions.models.ui

import app.interactionlayout.InteractionBounds

/**
 * An interaction (poll, quiz ...) shown over a story page, moment or video: the web page that
 * draws it ([htmlUrl]) with its start data and design overrides, where it sits (offsets and sizes
 * as fractions of the player, or [bounds] when the server gave them), and the answer the user
 * already gave ([userAnswer], null when none).
 */
data class InteractionModel(
    val id: String,
    val type: String,
    val htmlUrl: String,
    val topOffset: Float,
    val startOffset: Float,
    val relativeHeight: Float,
    val relativeWidth: Float,
    val designOverrides: String,
    val initData: String,
    val userAnswer: String?,
    val bounds: InteractionBounds?,
)
