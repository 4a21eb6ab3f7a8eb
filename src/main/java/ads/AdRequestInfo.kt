package ads

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * An IMA ad request as the players carry it (inside externalcontent.Ima): the ad tag URL, the
 * provider name and the extra parameters sent with the request.
 */
data class AdRequestInfo(
    val adTagUrl: String,
    val adProvider: String? = null,
    val extraParams: Map<String, String>? = null,
) : BlazeParcelable {
    companion object CREATOR : Parcelable.Creator<AdRequestInfo> {
        /** Reads the fields in the order writeToParcel writes them; a -1 size means no extra params. */
        override fun createFromParcel(parcel: Parcel): AdRequestInfo {
            val adTagUrl = parcel.readString().orEmpty()
            val adProvider = parcel.readString()
            val size = parcel.readInt()
            var extraParams: MutableMap<String, String>? = null
            if (size >= 0) {
                val params = LinkedHashMap<String, String>()
                for (i in 0 until size) {
                    val key = parcel.readString().orEmpty()
                    params[key] = parcel.readString().orEmpty()
                }
                extraParams = params
            }
            return AdRequestInfo(adTagUrl, adProvider, extraParams)
        }

        override fun newArray(size: Int): Array<AdRequestInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adTagUrl)
        dest.writeString(adProvider)
        val params = extraParams
        if (params == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(params.size)
            params.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }
}
