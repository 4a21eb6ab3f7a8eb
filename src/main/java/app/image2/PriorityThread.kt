package app.image2

/** A worker thread of the image loader's pools: it runs [task] at [threadPriority] (Thread's 1..10 scale). */
class PriorityThread(task: Runnable, threadPriority: Int) : Thread(task) {
    init {
        priority = threadPriority
    }
}
