// um.ShareListener, um.ListenerInitializer: the stories kit's handling of a story shared through
// the system's chooser and the key it is registered under (inner layer, not in the tree). The share
// is reported to the kit's analytics, a service not rebuilt, so the listener does nothing with the
// data source it is handed.
package um

import android.content.Intent
import datasource.StorytellerDataSource

class ShareListener(val intent: Intent) : (StorytellerDataSource) -> Unit {
    override fun invoke(dataSource: StorytellerDataSource) = Unit
}

object ListenerInitializer : () -> Any {
    override fun invoke(): Any = Any()
}
