package com.lansano.otpublishers.headless.UI.DataModels

/** One option of a purpose's topic (custom preference), as the UC purposes screen lists it. */
class PurposeOption(
    val optionId: String?,
    val optionText: String?,
    val purposeId: String?,
    val topicId: String?,
    /** The stored choice: "1" consented, "0" not. */
    var consentStatus: String?,
)
