package com.lansano.otpublishers.headless.UI.DataModels

/** A topic (custom preference) of a purpose: its options show as CHECKBOXES or BUTTONS ([displayAs]). */
class PurposeTopic(
    val id: String,
    val name: String,
    val displayAs: String,
    val options: ArrayList<PurposeOption>,
)
