// A category left by StorytellerClipsFragment and the clip it showed, so that back returns to them.
package vl

data class ClipStackEntry(val category: String?, val clipId: String)
