package com.pl.library.cms.base.model

/**
 * A generic class that contains data and status about loading this data.
 */
sealed class CmsResult<out T> {
    /**
     * Success carries the loaded value; Error carries the failure cause.
     */
    data class Success<out T>(val data: T) : CmsResult<T>()
    data class Error(val exception: Throwable) : CmsResult<Nothing>()
}
