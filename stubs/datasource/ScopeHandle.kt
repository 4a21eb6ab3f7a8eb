// datasource.ScopeHandle (also yi.ScopeHandle): the stories kit's handle on the coroutines that one
// caller starts (inner layer, not in the tree); cancelAll ends them all.
package datasource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class ScopeHandle(val name: String) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun cancelAll() {
        scope.cancel("$name released")
    }

    override fun toString(): String = "ScopeHandle($name)"
}
