package engagement

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.pages.EngagementData
import com.torsano.domain.entities.quiz.Quiz
import poll.Poll

/** Reads an EngagementData in the order it writes itself: its poll, then its quiz. */
class EngagementDataCreator : Parcelable.Creator<EngagementData> {
    override fun createFromParcel(source: Parcel) =
        EngagementData(creatorOf(Poll::class.java).createFromParcel(source), creatorOf(Quiz::class.java).createFromParcel(source))

    override fun newArray(size: Int) = arrayOfNulls<EngagementData>(size)

    @Suppress("UNCHECKED_CAST")
    private fun <T> creatorOf(type: Class<T>) = type.getField("CREATOR").get(null) as Parcelable.Creator<T>
}
