// f50.i1_2.f: kotlinx.coroutines.Job.cancel(cause), under the name the decompiled code uses.
package f50

fun i1_2.f(cause: java.util.concurrent.CancellationException?) = cancel(cause)
