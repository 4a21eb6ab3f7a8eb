// jobs.Job: kotlinx.coroutines.Job, under the name the decompiled code uses.
package jobs

typealias Job = kotlinx.coroutines.Job
