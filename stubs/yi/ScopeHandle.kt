// yi.ScopeHandle: datasource.ScopeHandle, under the name the decompiled code uses.
package yi

typealias ScopeHandle = datasource.ScopeHandle
