package com.pl.rwc.core.domain.error

/** Why a screen's load failed, as its presenter hands it to the screen. */
data class ErrorInfo(val message: String?, val cause: Throwable? = null)
