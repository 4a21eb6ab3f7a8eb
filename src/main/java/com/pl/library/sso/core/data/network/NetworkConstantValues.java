/*
 * Fixed values sent with SSO requests: the two OAuth grant types and the mobile OS name. INSTANCE
 * is the only instance.
 */
package com.pl.library.sso.core.data.network;

public final class NetworkConstantValues {
    public static final String GRANT_TYPE_CODE = "authorization_code";
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    public static final String MOBILE_OS = "android";
    public static final NetworkConstantValues INSTANCE = new NetworkConstantValues();

    private NetworkConstantValues() {
    }
}
