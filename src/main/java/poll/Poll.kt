package poll

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A poll page's question, its answers and the image shown behind it. */
@Parcelize
data class Poll(
    val pollId: String,
    val question: String,
    val answers: List<String>,
    val imageUri: Uri,
) : Parcelable {
    companion object
}

/** The poll of a page that holds none. */
fun Poll.Companion.empty() = Poll("", "", emptyList(), Uri.EMPTY)
