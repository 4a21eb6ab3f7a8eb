// The stories kit's record of the user's viewing session.
package com.torsano.data.settings

import com.torsano.domain.entities.InteractionSession

class InteractionService {
    var session: InteractionSession = InteractionSession.EMPTY

    /** What holds the session (the service itself). */
    val sessionHolder: InteractionService get() = this

    fun reset() {
        session = InteractionSession.EMPTY
    }
}
