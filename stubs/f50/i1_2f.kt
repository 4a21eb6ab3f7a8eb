// f50.i1_2.f: kotlinx.coroutines.Job.cancel(cause), under the name the decompiled code uses.
package f50

import kotlinx.coroutines.Job

fun Job.f(cause: java.util.concurrent.CancellationException?) = cancel(cause)
