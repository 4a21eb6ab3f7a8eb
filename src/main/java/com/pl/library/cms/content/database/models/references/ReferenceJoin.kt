/*
 * Pairs a content id with a reference id; both default to -1.
 */
package com.pl.library.cms.content.database.models.references

data class ReferenceJoin(
    var contentId: Long = -1,
    var referenceId: Long = -1
)
