package verification

/** Which e-mail the check-email screen waits for, under the name the one-time-code screen uses. */
typealias VerificationType = uistate.EmailCheckType
