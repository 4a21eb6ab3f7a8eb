// app.scaffold.ContentBlock: a lowered composable lambda with a receiver scope (scope, composer,
// changed flags: Kotlin's Function3), under the name the decompiled code uses.
package app.scaffold

typealias ContentBlock = Function3<Any?, Any?, Any?, Any?>
