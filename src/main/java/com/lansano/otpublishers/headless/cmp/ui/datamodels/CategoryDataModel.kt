package com.lansano.otpublishers.headless.cmp.ui.datamodels

/**
 * What a purpose group of OT_CMP_PC_GROUPS is, as its detail sheet shows it: an IAB purpose, a
 * custom (cookie) group, always active, with legitimate interest, with illustrations behind its
 * policy link, with SDKs behind its SDK list link.
 */
class CategoryDataModel(
    @JvmField val isIab: Boolean,
    @JvmField val isCustomGroup: Boolean,
    @JvmField val isAlwaysActive: Boolean,
    @JvmField val hasLegitInterest: Boolean,
    @JvmField val showPolicyLink: Boolean,
    @JvmField val showSdkList: Boolean,
    @JvmField val hasSdks: Boolean,
)
