package com.lansano.otpublishers.headless.UI.DataModels

/** A universal-consent purpose with its stored status (1 consented, 0 not) and its topics. */
class UcPurpose(
    val id: String,
    val label: String,
    val description: String,
    val consentStatus: Int,
    val topics: ArrayList<PurposeTopic>,
)
