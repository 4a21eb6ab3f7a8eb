// The controller of one clips collection (or one category of it) in the stories kit, made by
// zm.ScopeManager: a category's controller is linked to its collection's ([setParent]).
package zm

import datasource.DataSourceRequest

class MasterController(val request: DataSourceRequest) {
    var parent: MasterController? = null
        private set

    fun setParent(parent: MasterController) {
        if (parent !== this) this.parent = parent
    }
}
