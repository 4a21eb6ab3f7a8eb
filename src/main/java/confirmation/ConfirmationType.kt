package confirmation

/** What an e-mail confirmation is for: the check-email screen's type, under the name the forgot-password form uses. */
typealias ConfirmationType = uistate.EmailCheckType
