/*
 * Holds an error's type, message and attribute name, and each of them may be null.
 */
package com.pl.library.sso.core.data.network.dtos

internal data class ErrorDto(
    val errorType : String?,
    val errorMsg : String?,
    val attributeName: String?,
)
