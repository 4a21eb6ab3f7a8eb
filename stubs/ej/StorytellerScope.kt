// ej.StorytellerScope: the stories kit's app-wide coroutine scope (di.StorytellerComponent's
// storytellerScopeProvider), under the name the decompiled code uses.
package ej

typealias StorytellerScope = kotlinx.coroutines.CoroutineScope
