package com.pl.rwc.matches.filters

import com.xwray.groupie.Section
import javax.inject.Inject
import m9.ListStyle
import tb.SectionHeader

/** The filters' pools: a header and the row of the pools. */
class FilterPoolsExpandableGroup @Inject constructor() : Section() {

    private val pools = PoolsFilterItem()

    init {
        setHeader(SectionHeader().apply { style = ListStyle.MATCH_POOLS })
        add(pools)
    }

    fun poolsFilterItem(): PoolsFilterItem = pools
}
