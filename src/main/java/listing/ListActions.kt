package listing

/** What a list's rows do when tapped. */
fun interface ListActions {
    fun onItemClicked(item: Any?)
}
