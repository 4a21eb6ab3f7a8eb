package webcontent

import app.webview.Url

/** The content a web view shows: its address and headers. */
data class WebContentState(val url: Url)
