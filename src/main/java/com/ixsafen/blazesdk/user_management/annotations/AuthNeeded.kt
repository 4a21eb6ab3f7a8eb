package com.ixsafen.blazesdk.user_management.annotations

/**
 * Marks an API call that is sent with the signed-in user's token.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthNeeded
