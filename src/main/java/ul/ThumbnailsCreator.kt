package ul

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.thumbnails.Thumbnails

/** Reads Thumbnails in the order they write themselves: small, medium, large. */
class ThumbnailsCreator : Parcelable.Creator<Thumbnails> {
    override fun createFromParcel(source: Parcel) = Thumbnails(uri(source), uri(source), uri(source))

    override fun newArray(size: Int) = arrayOfNulls<Thumbnails>(size)

    private fun uri(source: Parcel) = source.readParcelable<Uri>(Uri::class.java.classLoader) ?: Uri.EMPTY
}
