// The scope of one clips collection, or of one category of it, in the stories kit
// (zm.ScopeManager makes one a request): what the collection's list and player
// screens share: its session's tracker, the tile its player returns to, and the reporting of its
// loads to the list's delegate.
package ej

import datasource.DataSourceRequest
import delegation.ClipsDelegateController
import di.ScopeComponent
import dm.Tracker
import javax.inject.Provider
import nm.ReturnViewState

class MasterScope(val request: DataSourceRequest) : ScopeComponent {
    private val sessionTracker = Tracker(request)
    private val returnView = ReturnViewState()
    private val delegates = ClipsDelegateController()

    override val tracker = Provider { sessionTracker }
    override val returnViewState = Provider { returnView }
    override val clipsDelegateControllerProvider = Provider { delegates }
}
