// usecase.ClearStatusStoresUseCase: empties the stories kit's status stores when the user changes
// (inner layer, not in the tree).
package usecase

import com.torsano.data.prefs.PrefsService

class ClearStatusStoresUseCase(
    private val prefs: PrefsService,
    private val activityStatusStore: StatusStore,
    private val viewStatusStore: StatusStore,
    private val progressStatusStore: StatusStore,
    private val interactionStatusStore: StatusStore,
) {
    operator fun invoke() {
        activityStatusStore.clear()
        viewStatusStore.clear()
        progressStatusStore.clear()
        interactionStatusStore.clear()
        prefs.userActivitySynced = false
    }
}
