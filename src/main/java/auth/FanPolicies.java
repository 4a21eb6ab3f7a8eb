/*
 * Holds two arrays of policy names with the same three entries in the same order: sign-up/sign-in,
 * profile edit and password reset.
 */
package auth;

/**
 * Azure AD B2C policy names.
 */
public abstract class FanPolicies {
    public static final String[] policyNames = {
        "b2c_1a_fansignupsigninrugbypass", "b2c_1a_fanprofileeditrugbypass", "b2c_1a_fanresetpasswordrugbypass"
    };

    public static final String[] policyNamesAlt = {
        "b2c_1a_fansignupsigninrugbypass", "b2c_1a_fanprofileeditrugbypass", "b2c_1a_fanresetpasswordrugbypass"
    };
}
