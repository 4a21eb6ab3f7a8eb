/*
 * Gathers the keys of stored consent data into a single set of 41 strings. It holds thirty keys
 * with the OT_ prefix for consent-management data such as consent maps, vendor lists, banner data
 * and sync-worker state. It then holds seven OTT_ keys for profile sync and consent profiles, and
 * four IAB keys for the GPP and TCF consent strings.
 */
package com.lansano.otpublishers.headless.cmp;

import java.util.Set;

import collections.SetUtils;

/**
 * Keys of the stored CMP, profile and IAB consent data.
 */
public abstract class StoredKeys {

    /**
     * The set is built once, when the class loads, from the literal list below through SetUtils.X.
     * A key absent from this list is not part of ALL, so any code that works over these keys skips
     * it.
     */
    public static final Set<String> ALL = SetUtils.X(
            "OT_CMP_DATA_DECLARATION_CATEGORIES",
            "OT_CMP_PURPOSE_LIST_FOR_VENDOR_DETAILS",
            "OT_CMP_OT_CONSENT_STR",
            "OT_CMP_CONSENT_STATUS_MAP",
            "OT_CMP_LI_STATUS_MAP",
            "OT_CMP_SDK_IDS",
            "OT_CMP_ALWAYS_ACTIVE_GROUPS",
            "OT_CMP_INTERNAL_SDK_GROUP_MAP",
            "OT_CMP_SDKS_ID_NAME_MAP",
            "OT_CMP_ACTIVE_VL",
            "OT_CMP_ACTIVE_GOOGLE_VL",
            "OT_CMP_ACTIVE_GENERAL_VL",
            "OT_CMP_PC_DATA",
            "OT_CMP_VENDOR_DATA",
            "OT_CMP_CONSENT_API_RESPONSE_DATA",
            "OT_CMP_BANNER_DATA",
            "OT_CMP_PC_GROUPS",
            "OT_CMP_LAST_CONSENTED_DATE",
            "OT_CMP_GCM_DATA",
            "OT_VENDOR_COUNT_FOR_CATEGORIES",
            "OT_CMP_OFFLINE_DATA_FLAG",
            "OT_CMP_SHOW_BANNER",
            "OT_CMP_TEMPLATE_TYPE",
            "OT_CMP_CONSENT_RECEIPT",
            "OT_CMP_MIGRATION_STATUS",
            "OT_CMP_PC_DATA_FETCH_REQUIRED",
            "OT_CMP_SDK_LAST_SYNCED_TIME",
            "OT_CMP_SDK_LAST_WORKER_ID",
            "OT_CMP_SDK_LAST_WORKER_PAYLOAD",
            "OT_CMP_DATA_DOWNLOAD_STATUS",

            "OTT_PROFILE_SYNC_PROFILE_STRING",
            "OTT_CREATE_CONSENT_PROFILE_STRING",
            "OTT_DATA_SUBJECT_IDENTIFIER",
            "OTT_IDENTIFIER_TYPE",
            "OTT_PROFILE_SYNC_PROFILE_AUTH",
            "OTT_PROFILE_TENANT_ID",
            "OTT_PROFILE_SYNC_GROUP_ID",

            "IABGPP_HDR_GppString",
            "IABGPP_2_String",
            "IABTCF_TCString",
            "IABTCF_AddtlConsent"
    );
}
