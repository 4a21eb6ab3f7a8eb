package app.tasks2

import io.opentelemetry.context.Context
import io.opentelemetry.context.ContextKey
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class ExecutorAdapterTest {

    @Test
    fun aCommandRunsOnTheExecutorInTheCallersContext() {
        val key = ContextKey.named<String>("caller")
        val pool = Executors.newSingleThreadExecutor()
        var seen: String? = null
        try {
            Context.root().with(key, "request-7").makeCurrent().use {
                ExecutorAdapter(1, pool).execute { seen = Context.current().get(key) }
            }
            pool.shutdown()
            pool.awaitTermination(5, TimeUnit.SECONDS)
        } finally {
            pool.shutdownNow()
        }
        assertEquals("request-7", seen)
    }
}
