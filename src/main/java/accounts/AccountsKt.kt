package accounts

import com.microsoft.identity.client.IAccount

/**
 * The accounts signed in on this device, which the authenticator keeps as its scope: an empty
 * list means nobody is signed in.
 */
fun List<IAccount>.getScope(): List<IAccount> = toList()
