/*
 * Holds a reference's id, which defaults to -1, and its optional label and type.
 */
package com.pl.library.cms.content.database.models.references

data class Reference(
    var id: Long = -1,
    var label: String? = null,
    var type: String? = null
)
