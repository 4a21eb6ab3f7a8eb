package com.pl.library.cms.nam.data.models

/** A widget with its fields flattened to strings by NamWidgetMapper. */
data class NamWidget(
    val id: String,
    val name: String,
    val fields: Map<String, String>
)
