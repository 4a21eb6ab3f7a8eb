package controllers

import clips.ClipsControllerManager
import datasource.DataSourceRequest
import datasource.ScopeHandle
import ej.MasterScope
import zm.ScopeManager

/**
 * The stories kit's register of clips list controllers: one [Controller] a collection, living as
 * long as the collection's scope (zm.ScopeManager), which the handles that asked for it hold.
 */
class ControllerManager(
    private val scopes: ScopeManager,
    private val clips: ClipsControllerManager,
) {
    private val controllers = mutableMapOf<DataSourceRequest, Controller>()

    fun getScope(request: DataSourceRequest, scopeHandle: ScopeHandle): MasterScope = scopes.scope(request, scopeHandle)

    fun getController(request: DataSourceRequest, scopeHandle: ScopeHandle): Controller {
        val scope = getScope(request, scopeHandle)
        return controllers.getOrPut(request) {
            Controller(request, clips.obtainController(request, scopeHandle), scope)
        }
    }

    fun release(scopeHandle: ScopeHandle) {
        scopes.release(scopeHandle)
        controllers.keys.retainAll { scopes.holds(it) }
    }
}
