package com.pl.library.sso.core.domain.entities

import com.pl.library.sso.domain.entities.AttributeName

import java.text.SimpleDateFormat

/**
 * Integrations describe how user data from external systems is aligned with the 'SSO' library.
 *
 * @param serverDateFormat date format used for date values.
 * @param attributesAlias map of attribute names from external systems to attributes in 'SSO'
 * @param valuesAlias map of values from external systems to values in 'SSO'
 */
data class Integrations(
    val serverDateFormat: SimpleDateFormat,
    val attributesAlias: Map<String, AttributeName>,
    val valuesAlias: Map<String, String>
)
