// clipshare.ShareClipCallback: the stories kit's handling of a clip shared through the system's
// chooser (inner layer, not in the tree): it reports the share to the kit's analytics, a service
// not rebuilt, so it does nothing with the data source it is handed.
package clipshare

import android.content.Intent
import datasource.DataSourceRequest
import datasource.StorytellerDataSource

class ShareClipCallback(val intent: Intent, val request: DataSourceRequest) : (StorytellerDataSource) -> Unit {
    override fun invoke(dataSource: StorytellerDataSource) = Unit
}
