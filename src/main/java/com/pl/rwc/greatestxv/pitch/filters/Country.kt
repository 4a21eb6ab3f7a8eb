package com.pl.rwc.greatestxv.pitch.filters

/** A country of the filter's spinner: [id] is its name's string resource. */
data class Country(val id: Int, val name: String) {
    override fun toString() = name
}
