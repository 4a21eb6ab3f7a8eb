package uistate

/** Which email the screen waits for: the address check, or the password reset link. */
enum class EmailCheckType { VerifyEmail, ResetCredentials }
