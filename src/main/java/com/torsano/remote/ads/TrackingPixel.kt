/*
 * A tracking pixel with an id, an event type and a URL, which can be serialized and parceled. When
 * no id is given, it is taken from IdGenerator. Event types are serialized through
 * TrackingPixelSerializer and parceled as their name string.
 */
package com.torsano.remote.ads

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.UserActivity
import com.torsano.remote.api.TrackingPixelSerializer
import ids.IdGenerator
import kotlinx.serialization.Serializable
import pm.TrackingPixelCreator

@Serializable
data class TrackingPixel(
    @JvmField
    val id: String = IdGenerator.generate().toString(),
    @JvmField
    @Serializable(with = TrackingPixelSerializer::class)
    val eventType: UserActivity.EventType,
    @JvmField
    val url: String,
) : Parcelable {

    /**
     * Takes a new id from IdGenerator on each call, like the primary constructor's default.
     */
    constructor(
        type: UserActivity.EventType,
        url: String
    ) : this(IdGenerator.generate().toString(), type, url)

    /**
     * Copies the type and URL from the ad pixel; the id is newly generated, not carried over.
     */
    constructor(
        storytellerAdTrackingPixel: StorytellerAdTrackingPixel
    ) : this(
        storytellerAdTrackingPixel.eventType,
        storytellerAdTrackingPixel.url
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Writes three strings in the order id, event type name, URL, which
            // TrackingPixelCreator must read back in the same order.
            writeString(id)
            writeString(eventType.name)
            writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingPixel> = TrackingPixelCreator()
    }
}
