// datasource.ScopeHandle: the stories kit's handle on the work that one
// caller starts (inner layer, not in the tree); cancelAll ends it all.
package datasource

import kotlinx.coroutines.SupervisorJob

class ScopeHandle(val name: String) {
    val job = SupervisorJob()

    fun cancelAll() {
        job.cancel()
    }

    override fun toString(): String = "ScopeHandle($name)"
}
