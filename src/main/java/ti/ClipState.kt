// The clip that the stories kit's clip pager (vl.ClipPagerFragment) shows: its id (none while
// loading or when the collection has no such clip), whether it is still loading, and whether it is
// an ad (StorytellerClipsFragment remembers the last clip that is not one).
package ti

data class ClipState(val id: String?, val isLoading: Boolean, val isAd: Boolean = false) {
    companion object {
        val LOADING = ClipState(null, true)
    }
}
