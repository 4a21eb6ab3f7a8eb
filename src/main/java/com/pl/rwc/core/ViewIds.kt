/*
 * Exposes the ids of the core views' layouts (button, pool country, countdown) as getters that
 * read the main module's R on each call.
 */
package com.pl.rwc.core

import com.telvidor.main.R

/** The view ids of the core views' layouts. */
object ViewIds {
    val imgIcon: Int get() = R.id.imgIcon
    val tvTitle: Int get() = R.id.tvTitle
    val imgPoolCountryLogo: Int get() = R.id.imgPoolCountryLogo
    val tvPoolCountryName: Int get() = R.id.tvPoolCountryName
    val txtDays: Int get() = R.id.txtDays
    val txtHrs: Int get() = R.id.txtHrs
    val txtMins: Int get() = R.id.txtMins
    val txtSecs: Int get() = R.id.txtSecs
}
