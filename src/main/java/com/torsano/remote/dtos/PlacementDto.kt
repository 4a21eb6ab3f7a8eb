/*
 * Serializable placement holding a title and a code, which can also travel through Android
 * Parcels; missing JSON fields default to empty strings.
 */
package com.torsano.remote.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kn.PlacementDtoCreator

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PlacementDto(val title: String = "", val code: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title before code, so CREATOR must read them back in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlacementDto> = PlacementDtoCreator()
    }
}
