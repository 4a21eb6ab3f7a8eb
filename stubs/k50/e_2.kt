// kotlinx.coroutines' scope (its internal ContextScope) under R8's name.
package k50

typealias e_2 = kotlinx.coroutines.CoroutineScope
