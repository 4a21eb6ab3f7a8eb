// f50.i1_2: kotlinx.coroutines.Job, under the name the decompiled code uses.
package f50

typealias i1_2 = kotlinx.coroutines.Job
