/*
 * Pairs a ShowableContent with two mutable flags, didShow and shouldShow, which default to false
 * and true. It makes the pair Parcelable with a hand-written read and write in matching order.
 */
package externalcontent

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

data class BlazeExternalContentToShow(
    var didShow: Boolean = false,
    var shouldShow: Boolean = true,
    val content: ShowableContent
) : BlazeParcelable {
    /**
     * Fields are read in the order writeToParcel writes them: didShow, shouldShow, then content.
     */
    companion object CREATOR : Parcelable.Creator<BlazeExternalContentToShow> {
        /**
         * Booleans travel as ints, and any nonzero value reads as true. A null content fails at
         * !!.
         */
        override fun createFromParcel(parcel: Parcel): BlazeExternalContentToShow =
            BlazeExternalContentToShow(
                didShow = parcel.readInt() != 0,
                shouldShow = parcel.readInt() != 0,
                content = parcel.readParcelable(BlazeExternalContentToShow::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<BlazeExternalContentToShow?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (didShow) 1 else 0)
        dest.writeInt(if (shouldShow) 1 else 0)
        dest.writeParcelable(content, flags)
    }
}
