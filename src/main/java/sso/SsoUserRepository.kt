package sso

/**
 * The signed-in user's account source that the sign-in launchers are given; the app's one is
 * auth.B2cAuthenticator.
 */
interface SsoUserRepository
