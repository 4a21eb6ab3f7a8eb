package gc

/** The web view screen as its presenter drives it. */
interface WebViewView {
    /** The page loaded ([isLoaded]) or failed. */
    fun showContent(isLoaded: Boolean)

    /** The web view moved to [url]. */
    fun onUrlChanged(url: String?)

    fun onTeamSelected(teamId: String)

    fun setTeamPagePending(pending: Boolean)
}
