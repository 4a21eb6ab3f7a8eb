// returnview.ReturnViewState: nm.ReturnViewState, under the name the decompiled code uses.
package returnview

typealias ReturnViewState = nm.ReturnViewState
