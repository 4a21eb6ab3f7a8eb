package app.video2

/** Effect of the video screen: [link] is put on the clipboard. */
data class LinkCopied(val link: String) : VideoEventBase()
