package app.video2

/** Effect of the video screen: share [link] through the system's share sheet. */
data class Share(val link: String) : VideoEventBase()
