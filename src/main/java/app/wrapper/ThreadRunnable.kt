package app.wrapper

import app.threading.NamedThreadFactory

/**
 * The body of an image loader's thread ([NamedThreadFactory], kind 7): it runs [task] and hands
 * what it throws to the factory's policy.
 */
class ThreadRunnable(private val kind: Int, private val owner: Any, private val task: Runnable) : Runnable {
    override fun run() {
        try {
            task.run()
        } catch (t: Throwable) {
            (owner as NamedThreadFactory).threadPriorityPolicy.handle(t)
        }
    }
}
