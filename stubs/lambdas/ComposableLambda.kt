// lambdas.ComposableLambda: androidx.compose.runtime.internal.ComposableLambda, under the name the decompiled code uses.
package lambdas

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
