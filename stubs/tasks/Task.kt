// tasks.Task: Glide's Resource as its ResourceRecycler sees it, under the name the decompiled code
// uses: run() recycles it.
package tasks

interface Task {
    fun run()
}
