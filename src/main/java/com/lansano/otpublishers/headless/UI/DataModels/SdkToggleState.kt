package com.lansano.otpublishers.headless.UI.DataModels

/** An SDK row's switch in the SDK list: on, off, or none (no stored choice). */
enum class SdkToggleState { Grant, Deny, NoToggle }
