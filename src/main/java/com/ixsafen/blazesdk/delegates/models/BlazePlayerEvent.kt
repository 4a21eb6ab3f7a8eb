package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Sealed class representing events that can occur during the lifecycle of a Blaze player.
 *
 * This class provides event types that can be triggered when stories,
 * videos, or moments start.
 */
@Keep
sealed class BlazePlayerEvent : Parcelable {

    /**
     * Event triggered when a Blaze story starts playing.
     *
     * This event provides a `OnStoryStartParams` object containing relevant data about the
     * story that started, such as its unique identifier.
     *
     * @see OnStoryStartParams The parameters associated with the story start event.
     */
    @Keep
    @Parcelize
    data class OnStoryStart(val params: OnStoryStartParams) : BlazePlayerEvent()

    /**
     * Event triggered when a Blaze video starts playing.
     *
     * This event provides an `OnVideoStartParams` object containing relevant data about the
     * video that started, such as its unique identifier.
     *
     * @see OnVideoStartParams The parameters associated with the video start event.
     */
    @Keep
    @Parcelize
    data class OnVideoStart(val params: OnVideoStartParams) : BlazePlayerEvent()

    /**
     * Event triggered when a Blaze moment starts playing.
     *
     * This event provides an `OnMomentStartParams` object containing relevant data about the
     * moment that started, such as its unique identifier.
     *
     * @see OnMomentStartParams The parameters associated with the moment start event.
     */
    @Keep
    @Parcelize
    data class OnMomentStart(val params: OnMomentStartParams) : BlazePlayerEvent()
}
