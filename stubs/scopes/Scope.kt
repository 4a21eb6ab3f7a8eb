// scopes.Scope: ej.MasterScope (the scope of one clips collection in the stories kit), under the name the decompiled code uses.
package scopes

typealias Scope = ej.MasterScope
