package errors

/** Why a screen's load failed: the older screens' [com.pl.rwc.core.domain.error.ErrorInfo], under the name the deep link screen uses. */
typealias AppError = com.pl.rwc.core.domain.error.ErrorInfo
