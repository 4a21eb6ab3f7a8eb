package pm

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.UserActivity
import com.torsano.remote.ads.TrackingPixel

/** Reads a TrackingPixel in the order it writes itself: id, event type, url. */
class TrackingPixelCreator : Parcelable.Creator<TrackingPixel> {
    override fun createFromParcel(source: Parcel) =
        TrackingPixel(source.readString()!!, UserActivity.EventType.valueOf(source.readString()!!), source.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<TrackingPixel>(size)
}
