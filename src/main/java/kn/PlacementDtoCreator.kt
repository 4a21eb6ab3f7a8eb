package kn

import android.os.Parcel
import android.os.Parcelable
import com.torsano.remote.dtos.PlacementDto

/** Reads a PlacementDto in the order it writes itself: title, code. */
class PlacementDtoCreator : Parcelable.Creator<PlacementDto> {
    override fun createFromParcel(source: Parcel) = PlacementDto(source.readString()!!, source.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<PlacementDto>(size)
}
