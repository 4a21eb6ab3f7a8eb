package com.torsano.domain.settings.entities

import kotlinx.serialization.Serializable

/** What an ad's action opens: a web page, a screen of the app, or the app's store page. */
@Serializable
enum class ActionType { WEB, IN_APP, STORE }
