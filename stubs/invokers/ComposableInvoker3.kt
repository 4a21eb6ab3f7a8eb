// invokers.ComposableInvoker3: Kotlin's Function3, the shape of a lowered composable lambda with a
// receiver scope (scope, composer, changed flags), under the name the decompiled code uses.
package invokers

typealias ComposableInvoker3 = Function3<Any?, Any?, Any?, Any?>
