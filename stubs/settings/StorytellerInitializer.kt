// settings.StorytellerInitializer: the stories kit's start gate (inner layer, not in the tree). The
// kit starts in its content provider, before any of the app's code, so work runs at once.
package settings

class StorytellerInitializer {
    fun runWhenStarted(block: () -> Unit) {
        block()
    }
}
