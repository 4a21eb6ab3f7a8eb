package onboarding.events

/**
 * Analytics event of a completed sign-in; ssoId is the account's tenant id claim.
 */
data class SignInEvent(val ssoId: String)
