package actions

import auth3.SsoLoginLauncher
import sso.SsoUserRepository

/** A sign-in flow the menu starts (sign in, sign up, profile ...): the tree's SsoLoginLauncher. */
typealias Launcher = SsoLoginLauncher

/** The sign-in client the flow runs on (the graph's B2cAuthenticator). */
val SsoLoginLauncher.client: SsoUserRepository get() = repository
