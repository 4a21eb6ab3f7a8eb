package com.ixsafen.blazesdk.user_management.annotations

/**
 * Marks an API call that signs the user in or refreshes the user's tokens.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthRefreshCall
