package ri

import android.net.Uri

/** The stories kit's URLs as Uris: a blank URL is Uri.EMPTY. */
fun String.uriFromString(): Uri = if (isBlank()) Uri.EMPTY else Uri.parse(this)

val String.uriFromString: Uri
    get() = uriFromString()

/** A URL that may be absent: null when it is null or blank, so that a fallback can apply. */
@get:JvmName("uriFromNullableString")
val String?.uriFromString: Uri?
    get() = if (isNullOrBlank()) null else uriFromString()
