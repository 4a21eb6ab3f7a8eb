/*
 * Lazily builds one store for each delegate instance from the Context it is read on, then caches
 * it. The first getValue call takes the application context and asks migrationsProvider for
 * migrations. It then assembles the store from those migrations, the given corruption handler (or
 * a default one) and the supplied scope. Later reads return the cached store without locking.
 */
package app.storage

import android.content.Context
import app.article.p_2
import kotlinx.coroutines.CoroutineScope
import r20.w_2
import t4.a0_2

class DataStoreDelegate(
    val name: String,
    val corruptionHandler: q1.g_2?,
    val migrationsProvider: Function1<Context, List<*>>,
    val scope: CoroutineScope
) {
    val lock = Any()

    /**
     * Volatile so that a store published inside the lock is seen by readers on the unlocked fast
     * path.
     */
    @Volatile
    var cachedStore: uk.b_2? = null

    operator fun getValue(
        thisRef: Context,
        property: w_2
    ): uk.b_2 {
        cachedStore?.let { return it }

        // Double-checked so the store is only created once
        return synchronized(lock) {
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = migrationsProvider(applicationContext)
                val fileProducer = r40.j_2(10, applicationContext, this)
                val storage = v4.g_2(b60.j_2.a, x4.g_2.d, r40.i_2(16, fileProducer))
                val handler: t4.c_2 = corruptionHandler ?: q10.c_2(9)
                val a0 = a0_2(
                    storage,
                    w10.k.k(p_2(migrations, null, 13)),
                    handler,
                    scope
                )

                cachedStore = uk.b_2(18, uk.b_2(18, a0))
            }
            cachedStore!!
        }
    }
}
