/*
 * Bundles a poll and a quiz, each empty by default, so they can be passed through a Parcel
 * together.
 */
package com.torsano.domain.entities.pages

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.torsano.domain.entities.quiz.Quiz
import engagement.EngagementDataCreator
import poll.Poll
import poll.empty
import quiz.empty

@Keep
data class EngagementData(
    val poll: Poll = Poll.empty(),
    val quiz: Quiz = Quiz.empty()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Poll is written before quiz, so reading must follow that order.
        poll.writeToParcel(out, flags)
        quiz.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EngagementData> = EngagementDataCreator()
    }
}
