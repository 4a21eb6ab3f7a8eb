// k20.l: Kotlin's Function2 (kotlin.jvm.functions), under the minified name the decompiled code uses; an
// interface over it, since Java code implements it, so that an instance goes wherever a Function2 does.
package k20

interface l : Function2<Any?, Any?, Any?>
