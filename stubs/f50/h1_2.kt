// f50.h1_2: kotlinx.coroutines.Job's companion under the name the decompiled code uses; `d` is
// Job.Key, the context key a coroutine's job is found under. Hands on to it.
package f50

import kotlinx.coroutines.Job

object h1_2 {
    @JvmField
    val d: Job.Key = Job
}
