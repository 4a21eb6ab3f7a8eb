// app.lambda.ComposableLambda: androidx.compose.runtime.internal.ComposableLambda, under the name the decompiled code uses.
package app.lambda

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
