/*
 * Turns pixel event names, read from JSON as plain strings, into UserActivity.EventType values,
 * acting as a kotlinx.serialization serializer for that field.
 */
package com.torsano.remote.api

import androidx.annotation.Keep
import com.torsano.domain.entities.UserActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Keep
internal object TrackingPixelSerializer : KSerializer<UserActivity.EventType> {
    /**
     * Declares a primitive string shape, so the decoder expects a bare JSON string rather than an
     * object.
     */
    override val descriptor =
        PrimitiveSerialDescriptor("pixelEventSerializer", PrimitiveKind.STRING)

    /**
     * Matching is exact and case-sensitive; any unlisted name, such as "videoStart", maps to
     * UNSUPPORTED instead of failing the decode.
     */
    private fun deserialize(value: String) = when (value) {
        "videoPause"         ->  UserActivity.EventType.PAUSED_AD_PAGE
        "videoResume"        ->  UserActivity.EventType.RESUMED_AD_PAGE
        "impression"         ->  UserActivity.EventType.OPENED_AD
        "firstQuartile"      ->  UserActivity.EventType.AD_PAGE_FIRST_QUARTER
        "midpoint"           ->  UserActivity.EventType.AD_PAGE_MID
        "thirdQuartile"      ->  UserActivity.EventType.AD_PAGE_THIRD
        "videoComplete"      ->  UserActivity.EventType.AD_PAGE_COMPLETE
        else                 ->  UserActivity.EventType.UNSUPPORTED
    }


    /**
     * Reads one string and hands it to the private mapping overload.
     */
    override fun deserialize(decoder: Decoder): UserActivity.EventType = deserialize(decoder.decodeString())

    // Pixel events are only read, never written back.
    override fun serialize(encoder: Encoder, value: UserActivity.EventType) = Unit
}
