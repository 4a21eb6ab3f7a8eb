package com.pl.library.sso.core.domain.entities

import android.os.Parcelable

import com.pl.library.sso.domain.entities.AttributeName

import kotlinx.android.parcel.Parcelize

/**
 * Error for a single form field, identified by [attributeName], with its message [errorMsg]
 */
@Parcelize
data class FormFieldError(
    val attributeName: AttributeName,
    val errorMsg: String
) : Parcelable
