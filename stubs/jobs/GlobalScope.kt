// jobs.GlobalScope: kotlinx.coroutines.GlobalScope, under the name the decompiled code uses.
package jobs

typealias GlobalScope = kotlinx.coroutines.GlobalScope
