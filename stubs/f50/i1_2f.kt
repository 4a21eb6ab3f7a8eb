// f50's Job.f: kotlinx.coroutines.Job.cancel(cause), under the name the decompiled code calls it by.
package f50

import kotlinx.coroutines.Job

fun Job.f(cause: java.util.concurrent.CancellationException?) = cancel(cause)
