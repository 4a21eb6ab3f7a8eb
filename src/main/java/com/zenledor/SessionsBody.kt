package com.zenledor

/** What a new session is opened with: the bearer header and the customer's own user id. */
internal data class SessionsBody(val authorization: String, val customerEndUserId: String)
