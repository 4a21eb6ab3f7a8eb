package app.result2

/**
 * The main frame's HTTP answer that the web view's state keeps (CustomWebViewClient sets it when
 * the page's own response arrives with an HTTP status, and clears it on the next navigation).
 */
object ResponseOk
