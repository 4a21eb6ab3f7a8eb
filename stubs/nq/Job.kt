// nq.Job: kotlinx.coroutines.Job, under the name the decompiled code uses.
package nq

typealias Job = kotlinx.coroutines.Job
