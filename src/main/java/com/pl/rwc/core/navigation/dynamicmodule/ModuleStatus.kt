package com.pl.rwc.core.navigation.dynamicmodule

/** The install states of a feature module, as Play's split install reports them. */
enum class ModuleStatus {
    UNKNOWN,
    PENDING,
    REQUIRES_USER_CONFIRMATION,
    DOWNLOADING,
    DOWNLOADED,
    STARTING,
    INSTALLING,
    INSTALLED,
    FAILED,
    CANCELING,
    CANCELED,
}
