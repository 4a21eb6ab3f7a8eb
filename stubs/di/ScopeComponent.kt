// di.ScopeComponent: the stories kit's graph of one collection's scope
// (inner layer, not in the tree): what the screens and list of one clips collection share: the
// session's tracker, the tile the player returns to, and the reporting of loads to the list's
// delegate. ej.MasterScope implements it.
package di

import delegation.ClipsDelegateController
import dm.Tracker
import javax.inject.Provider
import nm.ReturnViewState

interface ScopeComponent {
    val tracker: Provider<Tracker>
    val returnViewState: Provider<ReturnViewState>
    val clipsDelegateControllerProvider: Provider<ClipsDelegateController>

    val returnViewSyncProvider: Provider<ReturnViewState> get() = returnViewState
}
