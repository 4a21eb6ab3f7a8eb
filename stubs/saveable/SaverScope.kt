// saveable.SaverScope: androidx.compose.runtime.saveable.SaverScope, under the name the decompiled code uses.
package saveable

typealias SaverScope = androidx.compose.runtime.saveable.SaverScope
