package resources

/** The sign-in screens' messages. */
object SsoStrings {
    val error_invalid_email = R.string.sso_error_invalid_email
    val error_account_not_found = R.string.sso_error_account_not_found
    val error_generic = R.string.sso_error_generic
    val error_unreachable = R.string.sso_error_unreachable
    val error_locked = R.string.sso_error_locked
    val error_guardian_approval_required = R.string.sso_error_guardian_approval_required
    val error_guardian_approval_action = R.string.sso_error_guardian_approval_action
    val error_invalid_password = R.string.sso_error_invalid_password

    // The same messages under the names the forgot-password form reads.
    val invalidEmailError = R.string.sso_error_invalid_email
    val noAccountError = R.string.sso_error_account_not_found
    val genericError = R.string.sso_error_generic
    val linkExpiredError = R.string.sso_error_link_expired

    // The reset-password screen's.
    val resetPasswordDescription = R.string.sso_reset_password_description
    val confirmPasswordError = R.string.error_same_password
}
