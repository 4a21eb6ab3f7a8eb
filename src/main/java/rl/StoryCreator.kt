package rl

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.Category
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.remote.dtos.ReadStatus

/** Reads a Story in the order Story.writeToParcel writes it. */
class StoryCreator : Parcelable.Creator<Story> {
    override fun createFromParcel(source: Parcel): Story = with(source) {
        Story(
            id = readString()!!,
            title = readString()!!,
            profilePictureUri = readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
            readStatus = ReadStatus.valueOf(readString()!!),
            pageCount = readInt(),
            isAd = readInt() == 1,
            timestamp = readString()!!,
            thumbnails = Thumbnails.CREATOR.createFromParcel(source),
            pages = List(readInt()) { Page.CREATOR.createFromParcel(source) },
            categories = List(readInt()) { Category.CREATOR.createFromParcel(source) },
            adId = readString(),
            adIndex = if (readInt() == 0) null else readInt(),
            isLive = readInt() == 1,
            isClip = readInt() == 1,
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<Story>(size)
}
