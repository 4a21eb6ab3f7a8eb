// aj.ScopeComponent: di.ScopeComponent (the graph of one clips collection's scope in the stories
// kit), under the name the decompiled code uses.
package aj

typealias ScopeComponent = di.ScopeComponent
