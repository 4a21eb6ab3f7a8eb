package cc

/** Where [text] first stands in this string (-1 where it does not), case ignored or not. */
fun String.indexOfText(text: String, ignoreCase: Boolean): Int = indexOf(text, 0, ignoreCase)
