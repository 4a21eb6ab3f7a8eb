// settings.InteractionService: the stories kit's record of the user's viewing session (inner layer,
// not in the tree).
package settings

import com.torsano.domain.entities.InteractionSession

class InteractionService {
    var session: InteractionSession = InteractionSession.EMPTY

    fun reset() {
        session = InteractionSession.EMPTY
    }
}
