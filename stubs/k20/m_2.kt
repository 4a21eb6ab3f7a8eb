// k20.m_2: Kotlin's Function3 (kotlin.jvm.functions), under the minified name the decompiled code uses; an
// interface over it, since the code implements it, so that an instance goes wherever a Function3 does.
package k20

interface m_2 : Function3<Any?, Any?, Any?, Any?>
