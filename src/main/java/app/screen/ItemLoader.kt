/*
 * loadItem asks the wrapped BaseLoader for a result from data and list, then combines it with a
 * LoaderAction through i50 functions.
 */
package app.screen

import app.common.LoaderAction
import app.nam.BaseData
import app.drarelin.BaseLoader
import i50.j_2
import i50.m0_2
import i50.s_2

class ItemLoader(private val source: BaseLoader) {

    lateinit var _data: BaseData

    suspend fun loadItem(data: BaseData, list: List<String?>): j_2<*> {
        val flow = source.load(data, list)
        return s_2(LoaderAction(this, null, 11), m0_2(flow, this, data))
    }
}
