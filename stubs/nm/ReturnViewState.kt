// nm.ReturnViewState (also returnview. and returning.ReturnViewState): where a stories kit list
// view keeps the tile that its player returns to (inner layer, not in the tree). Its members
// follow its callers, none of which is in the build yet.
package nm

interface ReturnViewState
