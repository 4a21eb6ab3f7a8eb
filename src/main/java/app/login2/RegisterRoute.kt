package app.login2

import android.content.Context
import loginnam.LoginAction

/** The registration button of the sign-in start screen, with the context the sign-in is launched from. */
data class RegisterRoute(val context: Context) : LoginAction
