// il.O_2: kotlinx.coroutines' Dispatchers under R8's name; `c` is the IO dispatcher.
package il

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object O_2 {
    val c: CoroutineDispatcher
        get() = Dispatchers.IO
}
