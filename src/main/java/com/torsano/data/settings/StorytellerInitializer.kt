// The stories kit's start gate. The
// kit starts in its content provider, before any of the app's code, so work runs at once.
package com.torsano.data.settings

class StorytellerInitializer {
    fun runWhenStarted(block: () -> Unit) {
        block()
    }
}
