/*
 * Holds a UI data model in LiveData and exposes its title and description, preferring the property
 * text and falling back to the model's own fields. It also decides whether preference-center data
 * must be fetched. For that it reads the active profile's shared preferences, which are chosen
 * from a default user file and a multi-profile setting.
 */
package com.lansano.otpublishers.headless.UI.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.measurement.o0_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences;
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.DataModels.UiDataModel;

import org.json.JSONException;
import org.json.JSONObject;

import cmp.ConnectionUtils;

public final class CmpViewModel extends AndroidViewModel {
    public final OTPublishersHeadlessSDK sdk;
    /**
     * This is the only backing LiveData; data is assigned this same instance in the constructor,
     * so a value set through one is seen by observers of the other.
     */
    public final MutableLiveData mutableData = new MutableLiveData();

    public final MutableLiveData data;
    public final SharedPreferences preferences;

    public CmpViewModel(Application application, OTPublishersHeadlessSDK sdk, SharedPreferences preferences) {
        super(application);
        this.sdk = sdk;
        this.preferences = preferences;
        this.data = mutableData;
    }

    // Uses the active profile's preferences when multi-profile is enabled, else the default user file.
    private static SharedPreferences getActivePreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0);
        // ConnectionUtils.isCmpEnabled selects both the settings file name given to
        // NamedPreferences and the last ProfilePreferences argument: 0 when set, 1 otherwise.
        boolean encrypted = ConnectionUtils.isCmpEnabled;
        SharedPreferences settings = new NamedPreferences(0, context,
                encrypted ? ".OT_CMP_DEFAULT_USER" : "OTT_DEFAULT_USER").i();
        if (!o0_2.x(Boolean.FALSE, settings, "OT_ENABLE_MULTI_PROFILE")) {
            return sharedPreferences;
        }
        // A missing active profile id becomes the empty string and is passed to ProfilePreferences
        // unchanged.
        String profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
        if (encrypted) {
            OTLogger.log(3, "OTCMP", "activeprofileId = " + profileId);
            return new ProfilePreferences(context, sharedPreferences, profileId, 0);
        }
        return new ProfilePreferences(context, sharedPreferences, profileId, 1);
    }

    /**
     * Returns true when a fetch is still flagged as required, which is the default when the key is
     * absent, or when the stored PC data is missing, empty or an object with no keys. For example,
     * with the flag false, a stored "{}" gives true, while any PC data object with at least one
     * key gives false.
     */
    public final boolean hasValidPcData() {
        try {
            boolean isValid = false;

            SharedPreferences pcPrefs = getActivePreferences(getApplication());

            if (pcPrefs.getBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", true)) {
                return true;
            }
            SharedPreferences dataPreference = getActivePreferences(
                getApplication()
            );
            String vendorsID = dataPreference.getString(
                "OT_CMP_CONSENT_STATUS_MAP",
                null
            );
            String string = dataPreference.getString(
                "OT_CMP_LI_STATUS_MAP",
                null
            );

            JSONObject jsonObject = null;
            JSONObject vendorsObject = null;
            JSONObject jsonObject2 = null;

            // Parsed only to fail on malformed stored data
            if (vendorsID != null && vendorsID.length() != 0) {
                vendorsObject = new JSONObject(vendorsID);
            }

            if (string != null && string.length() != 0) {
                jsonObject2 = new JSONObject(string);
            }

            String pcData = dataPreference.getString(
                "OT_CMP_PC_DATA",
                ""
            );
            if (pcData != null && pcData.length() != 0) {
                jsonObject = new JSONObject(pcData);
            }

            JSONObject o = jsonObject != null 
                ? jsonObject 
                : new JSONObject();
            
            if(o.length() != 0){
                isValid = false;
            }else{
                isValid = true;
            }

            return isValid;
        } catch (JSONException e) {
            // The checked JSONException leaves this method undeclared, so callers receive it at
            // runtime without a throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged; the RuntimeException
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public final String getTitle() {
        // Reads titleProperty.e through uiProperty. An empty string is treated like null, so it
        // falls back to the model's plain title, and null is returned when no model is set.
        UiDataModel uiDataModel = (UiDataModel) mutableData.getValue();
        String v = uiDataModel != null && uiDataModel.uiProperty != null ?
                uiDataModel.uiProperty.titleProperty != null
                        ? uiDataModel.uiProperty.titleProperty.e
                        : null 
                    : null;

        if (v == null || v.length() == 0) {
            v = null;
        }

        if(v == null){
            // LiveData is read a second time here, so the fallback uses whatever model is current
            // at this point.
            uiDataModel = (UiDataModel) mutableData.getValue();
            if (uiDataModel == null) {
                return null;
            } else {
                return uiDataModel.title;
            }
        }
        return v;
    }

    /**
     * Like getTitle, a null uiProperty here falls back to the model description.
     */
    public final String getDescription() {
        UiDataModel uiDataModel = (UiDataModel) mutableData.getValue();
        // Reads descriptionProperty.g; as in getTitle, an empty value counts as missing and falls
        // back to the model's description.
        String v = uiDataModel != null && uiDataModel.uiProperty != null ? uiDataModel.uiProperty.descriptionProperty != null ? uiDataModel.uiProperty.descriptionProperty.g : null : null;

        if (v == null || v.length() == 0) {
            v = null;
        }

        if(v == null){
            uiDataModel = (UiDataModel) mutableData.getValue();
            if(uiDataModel == null){
                return null;
            }
            return uiDataModel.description;
        }

        return v;
    }
}
