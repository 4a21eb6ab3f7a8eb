package auth

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication

/** The sign-in client as the menu's sign-out reads it: the graph's B2cAuthenticator. */
typealias AuthManager = B2cAuthenticator

/** What a removed account reports to (reloads the client's accounts): AccountRemovedListener. */
typealias AccountRemovalCallback = AccountRemovedListener

/** The MSAL client the accounts belong to. */
fun B2cAuthenticator.application(): IMultipleAccountPublicClientApplication = b2cApp

/** The client's signed-in accounts, as last loaded. */
val B2cAuthenticator.accounts: List<IAccount> get() = scope

/** Removes this account from [application]; [callback] hears when it is gone. */
fun IAccount.signOut(
    application: IMultipleAccountPublicClientApplication,
    callback: IMultipleAccountPublicClientApplication.RemoveAccountCallback,
) = application.removeAccount(this, callback)
