/*
 * Wraps one email address, and @Keep stops code shrinking from removing or renaming the class.
 */
package com.pl.library.sso.core.data.network.dtos

import androidx.annotation.Keep

@Keep
internal data class ResendVerifyEmailBody (
    val emailAddress: String
)
