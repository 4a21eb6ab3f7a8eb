// returning.ReturnViewState: nm.ReturnViewState, under the name the decompiled code uses.
package returning

typealias ReturnViewState = nm.ReturnViewState
