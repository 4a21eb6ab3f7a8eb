/*
 * Returns only the second element of the pair from refreshTokenAndLock.
 */
package app.result3

import auth2.SessionManager

internal suspend fun RefreshTokenTask(refreshToken: String) = SessionManager.refreshTokenAndLock(refreshToken).second
