/*
 * A ShowableContent that carries one AdRequestInfo. Its parcel form is exactly AdRequestInfo's
 * own, with no extra fields.
 */
package externalcontent

import ads.AdRequestInfo
import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

internal data class Ima(
    val imaModel: AdRequestInfo
) : ShowableContent, BlazeParcelable {
    companion object CREATOR : Parcelable.Creator<Ima> {
        /**
         * This reads straight through AdRequestInfo.createFromParcel, which matches writeToParcel
         * passing the whole parcel on to imaModel.
         */
        override fun createFromParcel(parcel: Parcel): Ima = Ima(
            imaModel = AdRequestInfo.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Ima?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        imaModel.writeToParcel(dest, flags)
    }
}
