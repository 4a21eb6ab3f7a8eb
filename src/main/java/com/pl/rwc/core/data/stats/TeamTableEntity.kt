package com.pl.rwc.core.data.stats

import androidx.annotation.StringRes

/** The teams ranked by one stat (named by [titleRes]), the leader first. */
class TeamTableEntity(@StringRes val titleRes: Int, val rows: List<Row>) {

    /** A ranked team: its name, badge and total; [position] is its rank in the table. */
    class Row(val name: String, val badgeUrl: String?, val points: String) {
        var position: Int = 0
    }
}
