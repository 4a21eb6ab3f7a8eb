// composables.ComposableLambda: androidx.compose.runtime.internal.ComposableLambda, under the name the decompiled code uses.
package composables

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
