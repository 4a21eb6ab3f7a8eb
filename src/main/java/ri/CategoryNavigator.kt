// What a clip's category link reaches: the clips screen moves to the new category
// (StorytellerClipsFragment).
package ri

interface CategoryNavigator {
    fun onCategoriesChanged(previousCategory: String?, oldClip: String, newCategory: String)
}
