// What the clip player's back press reaches (StorytellerClipsFragment handles it).
package vl

interface ClipBackHandler {
    fun onClipBackPressed()
}
