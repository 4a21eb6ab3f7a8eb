// datasource.SingleStoryDataSource: the stories kit's opener of one story or page (inner layer, not
// in the tree). A plain stand-in: the story player (StoryPagerActivity) is not in the build, so
// each request is answered with Error.ContentNotFoundError.
package datasource

import android.app.Activity
import com.torsano.domain.entities.Error

class SingleStoryDataSource(private val manager: StorytellerDatasourceManager) {
    fun openStory(activity: Activity, storyId: String?, onError: (Error) -> Unit) {
        onError(Error.ContentNotFoundError)
    }

    fun openPage(activity: Activity, pageId: String?, onError: (Error) -> Unit) {
        onError(Error.ContentNotFoundError)
    }
}
