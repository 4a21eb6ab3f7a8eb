// runtime.Recomposer: androidx.compose.runtime.Recomposer, under the name the decompiled code uses.
package runtime

typealias Recomposer = androidx.compose.runtime.Recomposer
