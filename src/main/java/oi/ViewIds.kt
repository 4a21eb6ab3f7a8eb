package oi

/** The stories kit's view ids (R.id). */
object ViewIds {
    @JvmField val listTextMarker = R.id.storyteller_list_text_marker
    @JvmField val originalFont = R.id.storyteller_original_font
    @JvmField val progressBar = R.id.storyteller_progress_bar
    @JvmField val recyclerView = R.id.storyteller_recycler_view
}
