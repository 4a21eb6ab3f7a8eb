package com.pl.rwc.core

import com.telvidor.main.R

/** The layouts of the core views. */
object LayoutIds {
    val view_rwc_button: Int get() = R.layout.view_rwc_button
    val view_pool_country: Int get() = R.layout.view_pool_country
    val view_countdown: Int get() = R.layout.view_countdown
}
