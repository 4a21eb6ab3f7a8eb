package com.pl.rwc.core.domain.entities

/** One of the tournament's four pools; its table is the standings table labelled [label]. */
enum class Pool(val label: String) {
    A("Pool A"),
    B("Pool B"),
    C("Pool C"),
    D("Pool D"),
    ;

    /** The pool's letter, as a standing names its pool. */
    val shortLabel: String get() = name
}
