// The stories kit's register of collection scopes: one ej.MasterScope and one MasterController a
// request, held by the ScopeHandles that asked for them. release(handle) lets go of what a handle
// holds; a scope that no handle holds is dropped unless it is linked to another (a category and
// its collection stay together).
package zm

import datasource.DataSourceRequest
import datasource.ScopeHandle
import ej.MasterScope

class ScopeManager {
    private class Entry(val scope: MasterScope, val controller: MasterController) {
        val holders = mutableSetOf<ScopeHandle>()
    }

    private val entries = mutableMapOf<DataSourceRequest, Entry>()

    private fun entry(request: DataSourceRequest, handle: ScopeHandle): Entry =
        entries.getOrPut(request) {
            Entry(MasterScope(request), MasterController(request))
        }.also { it.holders += handle }

    fun controller(request: DataSourceRequest, handle: ScopeHandle): MasterController =
        entry(request, handle).controller

    fun scope(request: DataSourceRequest, handle: ScopeHandle): MasterScope = entry(request, handle).scope

    /** Whether the register still holds the scope of [request]. */
    fun holds(request: DataSourceRequest): Boolean = request in entries

    fun release(handle: ScopeHandle) {
        entries.values.forEach { it.holders -= handle }
        val linked = entries.values.mapNotNullTo(mutableSetOf()) { it.controller.parent?.request }
        entries.entries.removeAll { (request, entry) ->
            entry.holders.isEmpty() && entry.controller.parent == null && request !in linked
        }
    }
}
