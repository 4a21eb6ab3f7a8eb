// b20.e_2: kotlin.coroutines.Continuation, under the name the decompiled code uses (an interface,
// since Java declares it; d20.c_2 implements it, and takes a plain Continuation as its completion).
package b20

interface e_2 : kotlin.coroutines.Continuation<Any?>
