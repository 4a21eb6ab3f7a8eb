package app.login2

import android.content.Context
import loginnam.LoginAction

/** The sign-in button of the sign-in start screen, with the context the sign-in is launched from. */
data class LoginRoute(val context: Context) : LoginAction
