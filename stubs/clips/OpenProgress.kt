// clips.OpenProgress: the steps of opening a clips collection in the stories kit's player (inner
// layer, not in the tree).
package clips

import com.torsano.domain.entities.Error
import com.torsano.remote.dtos.ClipDto
import datasource.DataSourceRequest

sealed class OpenProgress {
    object Loading : OpenProgress()

    sealed class Completed : OpenProgress() {
        data class Opened(val request: DataSourceRequest, val clipId: String, val clip: ClipDto) : Completed()

        data class Failed(val error: Error) : Completed()
    }
}
