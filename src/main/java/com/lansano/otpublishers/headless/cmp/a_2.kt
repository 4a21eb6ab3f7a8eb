/*
 * Turns consent-UI JSON into property objects for the banner, the pcUIData screens, the vendor
 * list, the SDK list, vendor details and category details, and also serves as a
 * CodecAdapterFactory. The Context d and the integer e, both set by the constructors, drive every
 * call: e is the mode passed to each OTColorUtils.getColorForMode call and also selects the
 * adapter in createAdapter. h, i, l and m first resolve which SharedPreferences to read through
 * the same multi-profile check, then parse a stored JSON string; the other methods take JSONObject
 * arguments. Small builders n, p, q, r, s and t turn single JSON nodes into text, link,
 * close-button and back-button properties, and the larger screen parsers reuse them, sometimes
 * through a fresh a_2 with the same mode and context.
 */
package com.lansano.otpublishers.headless.cmp

import app.tasks.AccessibilityTextProvider
import android.content.Context
import android.content.SharedPreferences
import androidx.recyclerview.widget.ConsentTextProperty
import androidx.room.c0_2
import app.consent.support.NetworkConfig
import colors.OTColorUtils
import com.google.android.gms.internal.measurement.o0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.UI.UIProperty.e_2
import com.lansano.otpublishers.headless.UI.UIProperty.f_2
import com.lansano.otpublishers.headless.UI.UIProperty.h_2
import com.lansano.otpublishers.headless.UI.UIProperty.i_2
import common.ColorHolder
import common.Logger
import common.Util
import app.dispatch.ConfigHolder
import connection.ConnectionUtils
import helpers.ConsentUtils
import app.consent.merge.ConsentPropertyMerger
import media.Database
import media.TrackFormat
import mediacodec.CodecAdapter
import mediacodec.CodecAdapterFactory
import org.json.JSONException
import org.json.JSONObject
import parser.PropertyParser
import session.SessionStore
import strings.StringUtils
import style.ColorPair
import syncadapter.DefaultCodecFactory
import java.io.IOException
import java.time.Instant
import java.util.TimeZone

/**
 * e is a public mutable field, and each parsing method and createAdapter reads it when it starts.
 * Changing e between calls therefore changes which colour variant and which adapter later calls
 * pick. No other state survives between calls, because every builder creates its own result
 * objects.
 */
class a_2 : CodecAdapterFactory {

    /**
     * Only the second constructor can leave this null. i, j, l and m dereference it with !! and
     * throw NullPointerException when it is null, while createAdapter checks it before use and h
     * uses its own Context argument.
     */
    @JvmField
    val d: Context?

    @JvmField
    var e: Int

    /**
     * i and j call this with kind 1 to build helper parsers that share this instance's mode and
     * context, so the helper's results match calls on this instance.
     */
    constructor(colorMode: Int, kind: Int, context: Context) {
        // Both kinds share the same initialisation.
        when (kind) {
            1 -> {
                d = context
                e = colorMode
            }

            else -> {
                d = context
                e = colorMode
            }
        }
    }

    /**
     * Sets e to 0, so colour lookups use mode 0 and createAdapter treats the instance as mode 0.
     * The null-tolerant Context suits createAdapter, but it makes i, j, l and m throw.
     */
    constructor(context: Context?) {
        d = context
        e = 0
    }

    /**
     * These helpers use no instance state. f takes the colour mode as an argument instead of
     * reading e, and h reads preferences through its own Context instead of d.
     */
    companion object {

        /**
         * Copies the font size from holder.I's ColorHolder into a new ColorHolder and stores
         * textColor in e. The cast throws ClassCastException when holder.I.c is not a ColorHolder.
         * A null font size leaves the new holder's default in place. b and c begin with the same
         * steps and then add text.
         */
        @JvmStatic
        fun a(holder: i_2, textColor: String): ConsentTextProperty {
            val property = ConsentTextProperty(2)
            property.e = textColor
            val fontHolder = ColorHolder(1)
            val fontSize = (holder.I.c as ColorHolder).fontSize as String?
            if (fontSize != null) {
                fontHolder.fontSize = fontSize
            }
            property.c = fontHolder
            return property
        }

        /**
         * After the shared a-style setup, f and g are set only when OTInternalUtils.p(text)
         * returns false. Otherwise both keep the defaults of ConsentTextProperty(2). Callers pass
         * allowAllConsentText here.
         */
        @JvmStatic
        fun b(holder: i_2, textColor: String, text: String): ConsentTextProperty {
            val property = ConsentTextProperty(2)
            property.e = textColor
            val fontHolder = ColorHolder(1)
            val fontSize = (holder.I.c as ColorHolder).fontSize as String?
            if (fontSize != null) {
                fontHolder.fontSize = fontSize
            }
            property.c = fontHolder
            if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(text)) {
                property.f = "true"
                property.g = text
            }
            return property
        }

        /**
         * g is set only when the node has a text key, and optString turns a non-string value into
         * its text form. e and j pass a savePreferencesButton object whose text these methods have
         * just replaced with filterCloseText, so the label carries that text.
         */
        @JvmStatic
        fun c(holder: i_2, textColor: String, jsonObj: JSONObject): ConsentTextProperty {
            val property = ConsentTextProperty(2)
            property.e = textColor
            val fontHolder = ColorHolder(1)
            val fontSize = (holder.I.c as ColorHolder).fontSize as String?
            if (fontSize != null) {
                fontHolder.fontSize = fontSize
            }
            property.c = fontHolder
            if (jsonObj.has("text")) {
                property.g = jsonObj.optString("text", "")
            }
            return property
        }

        /**
         * Builds a search-bar property from one searchBar node, using the colour mode given as an
         * argument. A colour that cannot be resolved becomes '' instead of staying unset. Each
         * colour block runs only when its gating key exists.
         */
        @JvmStatic
        fun f(colorMode: Int, json: JSONObject): com.lansano.otpublishers.headless.UI.UIProperty.b_2 {
            val searchBarProperty = com.lansano.otpublishers.headless.UI.UIProperty.b_2()
            var backgroundColor = ""

            // The text colour is resolved once and then copied into b, c, d and f. With colorMode
            // 11, textColorDark is used when OTInternalUtils.p(textColorDark) is false, and ''
            // otherwise. In any other mode textColor is kept unless p(textColor) is true, in which
            // case it becomes ''.
            if (json.has("textColor")) {
                var textColor = json.optString("textColor")
                val textColorDark = json.optString("textColorDark")
                // Mode 11 uses the dark variant.
                if (colorMode == 11) {
                    textColor = if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(textColorDark)) textColorDark else ""
                } else if (com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(textColor)) {
                    textColor = ""
                }

                searchBarProperty.b = textColor
                searchBarProperty.c = textColor
                searchBarProperty.d = textColor
                searchBarProperty.f = textColor
            }

            // This block depends on backgroundColorDark, not backgroundColor. A node with only the
            // light key skips it, and a keeps the default it has from the b_2 constructor.
            if (json.has("backgroundColorDark")) {
                val lightColor = json.optString("backgroundColor")
                val darkColor = json.optString("backgroundColorDark")
                if (colorMode == 11) {
                    if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(darkColor)) {
                        backgroundColor = darkColor
                    }
                } else if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(lightColor)) {
                    backgroundColor = lightColor
                }

                // When neither colour is picked, the '' from the start of the method is still
                // written to a, replacing any default.
                searchBarProperty.a = backgroundColor
            }

            // optString yields '' for a missing key, so i is always overwritten, even by ''.
            // Callers set k on the returned object afterwards.
            searchBarProperty.i = json.optString("searchPlaceholderText")

            return searchBarProperty
        }

        /**
         * Reads the stored OT_CMP_UCP_DATA JSON from the resolved preferences and maps
         * ucPurposesData into an f_2. The mapping covers the general header texts, the summary
         * title and description, and a list of purposes with their custom preferences and options.
         * A missing or empty string returns the fresh f_2(1) untouched. Malformed JSON, or a
         * non-object general, summary or array element, makes org.json throw JSONException out of
         * this method.
         */
        @JvmStatic
        fun h(context: Context): f_2 {
            val ucpData = f_2(1)
            // Mode 0 is Context.MODE_PRIVATE. This base file is the default source, and it also
            // holds OT_ACTIVE_PROFILE_ID when multi-profile is on.
            var sharedPreferences: SharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0
            )
            // With multi-profile enabled, data is read from the active profile's preferences.
            var profilePreferences: SharedPreferences? = null
            var fallbackProfilePreferences: SharedPreferences? = null
            var multiProfile = false
            // ConnectionUtils.enabled decides which NamedPreferences name is checked, the dotted
            // name when enabled, and which branch can run. The else-if is reached with
            // ConnectionUtils.enabled true only after o0_2.x has already returned false. So, as
            // long as both identical o0_2.x calls agree, the fallback branch sets multiProfile
            // only when ConnectionUtils.enabled is false.
            if (ConnectionUtils.enabled && o0_2.x(
                    false,
                    NamedPreferences(0, context, if (ConnectionUtils.enabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER").i(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                // A missing id becomes '', and that '' is still passed to ProfilePreferences
                // instead of falling back to the base file.
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                // The two branches differ only in the last ProfilePreferences argument, 0 here and
                // 1 below, and in whether the profile id is logged.
                profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                    context, sharedPreferences, activeProfileId, 0
                )
                multiProfile = true
            } else if (o0_2.x(
                    false,
                    NamedPreferences(0, context, if (ConnectionUtils.enabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER").i(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                fallbackProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                    context, sharedPreferences, activeProfileId, 1
                )
                multiProfile = true
            }
            // profilePreferences is non-null only when the first branch ran, and that branch also
            // required ConnectionUtils.enabled. Each !! therefore pairs with the branch that
            // assigned it, provided ConnectionUtils.enabled does not change between the checks.
            if (ConnectionUtils.enabled && multiProfile) {
                sharedPreferences = profilePreferences!!
            } else if (multiProfile) {
                sharedPreferences = fallbackProfilePreferences!!
            }

            // The default '' combined with isNullOrEmpty treats a missing key and a stored empty
            // string the same way: both skip parsing and return the untouched f_2.
            val rawUcpData = sharedPreferences.getString("OT_CMP_UCP_DATA", "")

            if (!rawUcpData.isNullOrEmpty()) {
                val rootJson = JSONObject(rawUcpData)
                if (rootJson.has("ucPurposesData")) {
                    val ucPurposesJson = rootJson.getJSONObject("ucPurposesData")
                    // b becomes 'true' as soon as ucPurposesData exists, even when general,
                    // summary and purposes are all missing.
                    ucpData.b = "true"

                    if (ucPurposesJson.has("general")) {
                        val generalJson = ucPurposesJson.getJSONObject("general")
                        ucpData.d = generalJson.optString("pageHeader")
                        ucpData.c = generalJson.optString("cpOptionsTitle")
                    }

                    if (ucPurposesJson.has("summary")) {
                        val summaryJson = ucPurposesJson.getJSONObject("summary")
                        // optJSONObject returns null when title or description is missing or is
                        // not an object. The !! after each check depends on
                        // ConsentPropertyMerger.isNullOrEmpty returning true for null.
                        val summaryTitleJson = summaryJson.optJSONObject("title")
                        val summaryDescJson = summaryJson.optJSONObject("description")

                        // Title and description each set f to 'true' or 'false' on the
                        // ConsentTextProperty objects that already sit in ucpData.f and ucpData.g.
                        // The casts throw ClassCastException if those fields hold another type.
                        if (!ConsentPropertyMerger.isNullOrEmpty(summaryTitleJson)) {
                            (ucpData.f as ConsentTextProperty).g = summaryTitleJson!!.optString("text")
                            (ucpData.f as ConsentTextProperty).f = "true"
                        } else {
                            (ucpData.f as ConsentTextProperty).f = "false"
                        }

                        if (!ConsentPropertyMerger.isNullOrEmpty(summaryDescJson)) {
                            (ucpData.g as ConsentTextProperty).g = summaryDescJson!!.optString("text")
                            (ucpData.g as ConsentTextProperty).f = "true"
                        } else {
                            (ucpData.g as ConsentTextProperty).f = "false"
                        }
                    }

                    if (ucPurposesJson.has("purposes")) {
                        val purposesArray = ucPurposesJson.getJSONArray("purposes")
                        val ucpPurposesList = ArrayList<com.lansano.otpublishers.headless.UI.DataModels.c_2>()

                        // Each purpose gets its own customPrefs list and c_2. getJSONObject(i)
                        // throws JSONException when an element is not an object, which abandons
                        // the whole parse.
                        for (i in 0 until purposesArray.length()) {
                            val purposeJson = purposesArray.getJSONObject(i)
                            val customPrefs = ArrayList<com.lansano.otpublishers.headless.UI.DataModels.b_2>()
                            val purposeItem = com.lansano.otpublishers.headless.UI.DataModels.c_2()

                            purposeItem.a = purposeJson.optString("id")
                            purposeItem.b = purposeJson.optString("label")
                            purposeItem.c = purposeJson.optString("description")
                            // optInt gives 0 for a missing consentStatus, so d and k start as '0'.
                            // consentLifeSpan is read as a long, so a value such as 31536000 stays
                            // exact when turned into text.
                            purposeItem.d = purposeJson.optInt("consentStatus").toString()
                            purposeItem.k = purposeJson.optInt("consentStatus").toString()
                            purposeItem.e = purposeJson.optInt("version").toString()
                            purposeItem.g = purposeJson.optLong("consentLifeSpan").toString()

                            if (purposeJson.has("customPreferences")) {
                                val customPrefsArray = purposeJson.getJSONArray("customPreferences")
                                for (j in 0 until customPrefsArray.length()) {
                                    val customPrefJson = customPrefsArray.getJSONObject(j)
                                    val customPrefItem = com.lansano.otpublishers.headless.UI.DataModels.b_2()
                                    customPrefItem.d = customPrefJson.optString("id")
                                    customPrefItem.e = customPrefJson.optString("name")
                                    customPrefItem.k = customPrefJson.optString("description")
                                    customPrefItem.n = customPrefJson.optString("displayAs")
                                    // Any purpose with at least one custom preference ends with k
                                    // = 'OPT_IN', which replaces the consentStatus text set above.
                                    // A purpose whose customPreferences array is empty keeps the
                                    // numeric text and still gets j as an empty list.
                                    purposeItem.k = "OPT_IN"
                                    purposeJson.optString("id")

                                    if (customPrefJson.has("options")) {
                                        val optionsArray = customPrefJson.getJSONArray("options")
                                        val options = ArrayList<com.lansano.otpublishers.headless.UI.DataModels.d_2>()
                                        for (k in 0 until optionsArray.length()) {
                                            val optionJson = optionsArray.getJSONObject(k)
                                            val purposeOption = com.lansano.otpublishers.headless.UI.DataModels.d_2()
                                            purposeOption.a = optionJson.optString("id")
                                            purposeItem.d = optionJson.optInt("consentStatus").toString()
                                            purposeOption.h = optionJson.optInt("consentStatus").toString()
                                            purposeOption.e = optionJson.optString("label")
                                            // order and isDefault are stored as text. A missing
                                            // order gives '0' and a missing isDefault gives
                                            // 'false'.
                                            purposeOption.f = optionJson.optInt("order").toString()
                                            purposeOption.g = optionJson.optBoolean("isDefault").toString()
                                            // j and k link each option back to its purpose id and
                                            // custom-preference id. Both ids are read again from
                                            // the parent JSON objects, not from the built items.
                                            purposeOption.j = purposeJson.optString("id")
                                            purposeOption.k = customPrefJson.optString("id")
                                            options.add(purposeOption)
                                        }
                                        customPrefItem.q = options
                                    }

                                    customPrefs.add(customPrefItem)
                                }
                                purposeItem.j = customPrefs
                            }

                            ucpPurposesList.add(purposeItem)
                            // The same list object is assigned on every pass, so after the loop i
                            // holds every parsed purpose in array order. An empty purposes array
                            // leaves i as the f_2 constructor set it.
                            ucpData.i = ucpPurposesList
                        }
                    }

                    // The log line is written only when ucPurposesData exists, and it uses the
                    // string form of f_2.
                    OTLogger.c(3, "OTCMP", "UCP Data : $ucpData")
                }
            }
            return ucpData
        }
    }

    /**
     * Returns a bare ConsentTextProperty(2) when alwaysActiveLabel is absent. When it is present,
     * text, color, colorDark and fontSize are all required through getString, so a label with any
     * key missing throws JSONException from l and o. The colour is resolved with the instance mode
     * e.
     */
    @Throws(JSONException::class)
    fun d(json: JSONObject): ConsentTextProperty {
        if (!json.has("alwaysActiveLabel")) return ConsentTextProperty(2)

        val labelJson = json.getJSONObject("alwaysActiveLabel")
        val labelProperty = ConsentTextProperty(2)

        labelProperty.f = "true"
        labelProperty.g = labelJson.getString("text")
        labelProperty.e = OTColorUtils.getColorForMode(
            e,
            labelJson.getString("color"),
            labelJson.getString("colorDark")
        )
        (labelProperty.c as ColorHolder).fontSize = labelJson.getString("fontSize")

        return labelProperty
    }

    /**
     * Builds the vendor-list property from two separate responses. pcUIData supplies colours,
     * item-title styling, filter and button settings, and vendorListUIData supplies the search bar
     * and the titles. Each block is skipped when its root object is absent. The local i_2 only
     * carries the item-title property, so a, b and c can copy its font size.
     */
    fun e(
        pcData: JSONObject,
        vendorData: JSONObject,
        isMobile: Boolean
    ): com.lansano.otpublishers.headless.UI.UIProperty.a_2 {
        val vendorListProperty = com.lansano.otpublishers.headless.UI.UIProperty.a_2()
        val pcUiData = pcData.optJSONObject("pcUIData")
        val vendorListUiData = vendorData.optJSONObject("vendorListUIData")
        val colorMode = e
        val holder = i_2()
        if (pcUiData != null) {
            // Once pcUIData exists, general and purposeTree.styling are required. getJSONObject
            // throws JSONException when either is missing.
            val general = pcUiData.getJSONObject("general")
            vendorListProperty.a = OTColorUtils.getColorForMode(
                colorMode, general.optString("backgroundColor"), general.optString("backgroundColorDark")
            )
            vendorListProperty.b = OTColorUtils.getColorForMode(
                colorMode, general.optString("lineBreakColor"), general.optString("lineBreakColorDark")
            )
            vendorListProperty.c = OTColorUtils.getColorForMode(
                colorMode, general.optString("toggleActiveColor"), general.optString("toggleActiveColorDark")
            )
            vendorListProperty.d = OTColorUtils.getColorForMode(
                colorMode, general.optString("toggleInactiveColor"), general.optString("toggleInactiveColorDark")
            )
            vendorListProperty.p = general.optString("filterTitleLabel", "Filter List")
            val styling = pcUiData.getJSONObject("purposeTree").getJSONObject("styling")
            val itemTitleColor: String
            // When itemTitle is missing, holder.I is never assigned in this method, so the a calls
            // below read holder.I as i_2 created it, and itemTitleColor is ''.
            if (styling.has("itemTitle")) {
                val itemTitle = styling.getJSONObject("itemTitle")
                val itemTitleProperty = ConsentTextProperty(2)
                // All four itemTitle keys (textColor, textColorDark, textAlign and fontSize) are
                // required through getString. Any missing key throws.
                itemTitleProperty.e = OTColorUtils.getColorForMode(
                    colorMode, itemTitle.getString("textColor"), itemTitle.getString("textColorDark")
                )
                itemTitleProperty.d = ConsentUtils.parseTextAlignment(itemTitle.getString("textAlign"))
                (itemTitleProperty.c as ColorHolder).fontSize = itemTitle.getString("fontSize")
                holder.I = itemTitleProperty
                // Calling toString on a nullable value yields the text 'null' when e is null, so
                // itemTitleColor is never a Kotlin null.
                itemTitleColor = (itemTitleProperty.e as String?).toString()
                val allowAllText = general.optString("allowAllConsentText")
                vendorListProperty.s = b(holder, itemTitleColor, allowAllText)
                general.optString("allowAllConsentText")
            } else {
                itemTitleColor = ""
            }
            // Buttons are read only inside the filter block. A response with buttons but no filter
            // skips the save, filter and back buttons entirely.
            val filter = pcUiData.optJSONObject("filter")
            if (filter != null) {
                vendorListProperty.f = OTColorUtils.getColorForMode(
                    colorMode, filter.optString("onColor"), filter.optString("onColorDark")
                )
                vendorListProperty.g = OTColorUtils.getColorForMode(
                    colorMode, filter.optString("color"), filter.optString("colorDark")
                )
                val buttons = pcUiData.optJSONObject("buttons")
                if (buttons != null) {
                    if (buttons.has("savePreferencesButton")) {
                        val saveButton = buttons.getJSONObject("savePreferencesButton")
                        // The same savePreferencesButton object is parsed, then changed in place.
                        // v gets its original text, then w is parsed after the text becomes
                        // filterApplyText, and q after it becomes filterCloseText. The put calls
                        // modify the caller's pcData tree, so a later parse of that object sees
                        // the close text.
                        vendorListProperty.v = PropertyParser.parseButton(colorMode, saveButton)
                        saveButton.put("text", filter.optString("filterApplyText"))
                        vendorListProperty.w = PropertyParser.parseButton(colorMode, saveButton)
                        saveButton.put("text", filter.optString("filterCloseText"))
                        vendorListProperty.q = c(holder, itemTitleColor, saveButton)
                    }
                    if (buttons.has("backButton")) {
                        val backButton = buttons.getJSONObject("backButton")
                        // The back button is built inline instead of through r. It reads the same
                        // color, colorDark and backBtnVoiceOverText keys with the same mode.
                        val backButtonProperty = AccessibilityTextProvider(3, 0.toByte())
                        backButtonProperty.color = OTColorUtils.getColorForMode(
                            colorMode, backButton.optString("color"), backButton.optString("colorDark")
                        )
                        backButtonProperty.voiceOverText = backButton.optString("backBtnVoiceOverText")
                        vendorListProperty.z = backButtonProperty
                    }
                }
            }
            // These assignments run whether or not itemTitle existed. Without it, h, m and x
            // receive '', and r and t each get a separate property built by a.
            vendorListProperty.h = itemTitleColor
            vendorListProperty.m = itemTitleColor
            vendorListProperty.r = a(holder, itemTitleColor)
            vendorListProperty.t = a(holder, itemTitleColor)
            vendorListProperty.x = itemTitleColor
            // The header title takes its colour from holder.I, so it follows the item title. Its
            // text is filled from pageHeaderTitle in the vendorListUIData block.
            val header = ConfigHolder(28)
            val headerText = ConsentTextProperty(2)
            val headerTextColor = holder.I.e as String?
            if (headerTextColor != null) {
                headerText.e = headerTextColor
            }
            header.titleProperty = headerText
            vendorListProperty.y = header
        }
        // The cast on y.titleProperty below relies on y already holding a ConsentTextProperty
        // title. The pcUIData block stores one only when that block ran.
        if (vendorListUiData != null) {
            val general = vendorListUiData.getJSONObject("general")
            val searchBar = general.optJSONObject("searchBar")
            if (searchBar != null) {
                // f receives the mode directly. The no-results text is written after the property
                // is stored, and u holds the same reference, so the later write shows through u.
                val searchBarProperty = f(colorMode, searchBar)
                vendorListProperty.u = searchBarProperty
                searchBarProperty.k = searchBar.optString("searchNoResultsFoundText")
            }
            vendorListProperty.i = general.optString("pageHeaderTitle")
            (vendorListProperty.y.titleProperty as ConsentTextProperty).g = general.optString("pageHeaderTitle")
            vendorListProperty.j = general.optString("iabVendorsTitle")
            vendorListProperty.k = general.optString("googleVendorsTitle")
            vendorListProperty.l = general.optString("generalVendorsTitle")
            // The filter title and filter icon apply only when isMobile is false. showFilterIcon
            // true gives 0, while false or a missing key gives 8.
            if (!isMobile) {
                vendorListProperty.n = general.optString("filterVendorListTitle")
                val filterIconVisibility = if (general.optBoolean("showFilterIcon")) 0 else 8
                vendorListProperty.A.e = filterIconVisibility
            }
        }
        return vendorListProperty
    }

    /**
     * Builds a button property from one key of a buttons object. l decides presence: it is set to
     * 8 first and switched to 0 only when the key exists, and a missing key leaves every other
     * field at its default. When the key is present, text, color, colorDark, textColor,
     * textColorDark, borderRadius and fontSize are required through getString. Any missing one
     * throws JSONException.
     */
    @Throws(JSONException::class)
    fun g(key: String, json: JSONObject): com.lansano.otpublishers.headless.UI.UIProperty.c_2 {
        val colorMode = e
        val button = com.lansano.otpublishers.headless.UI.UIProperty.c_2()
        val present = json.has(key)
        button.l = 8
        if (present) {
            val buttonJson = json.getJSONObject(key)
            button.l = 0
            button.h = "true"
            if (buttonJson.has("positionBeforePurpose")) {
                button.n = buttonJson.getInt("positionBeforePurpose")
            }
            // An after-purpose position overrides a before-purpose position. For example,
            // positionAfterPurpose 3 gives n = 13 even when positionBeforePurpose was 2. 0 is
            // ignored, so before 2 with after 0 keeps n = 2.
            if (buttonJson.has("positionAfterPurpose")) {
                val position = buttonJson.getInt("positionAfterPurpose")
                // Positions after the purposes are offset by 10.
                if (position != 0) {
                    button.n = position + 10
                }
            }
            button.g = buttonJson.getString("text")
            button.b = OTColorUtils.getColorForMode(
                colorMode, buttonJson.getString("color"), buttonJson.getString("colorDark")
            )
            button.c = OTColorUtils.getColorForMode(
                colorMode, buttonJson.getString("textColor"), buttonJson.getString("textColorDark")
            )
            button.f = buttonJson.getString("borderRadius")
            button.a.fontSize = buttonJson.getString("fontSize")
        }
        return button
    }

    /**
     * Reads OT_CMP_BANNER_DATA from the resolved preferences and builds a g_2 from bannerUIData.
     * It covers the accept, reject, show-preferences, vendor-list and close buttons, the general
     * colours and labels, the logo, the summary texts and the policy link. isMobile chooses
     * between the mobile close-button parse and q, and it also gates layout and focus colours.
     * Requires d to be non-null.
     */
    fun i(isMobile: Boolean): com.lansano.otpublishers.headless.UI.UIProperty.g_2? {
        val colorMode = e
        val banner = com.lansano.otpublishers.headless.UI.UIProperty.g_2()
        val context = d!!
        // The preference resolution is the same as in h. Only the key read afterwards differs.
        var sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0
        )
        var backgroundColor = ""
        // With multi-profile enabled, data is read from the active profile's preferences.
        var profilePreferences: SharedPreferences? = null
        var fallbackProfilePreferences: SharedPreferences? = null
        var multiProfile = false
        if (ConnectionUtils.enabled && o0_2.x(
                false,
                NamedPreferences(0, context, if (ConnectionUtils.enabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER").i(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
            profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                context, sharedPreferences, activeProfileId, 0
            )
            multiProfile = true
        } else if (o0_2.x(
                false,
                NamedPreferences(0, context, if (ConnectionUtils.enabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER").i(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            fallbackProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                context, sharedPreferences, activeProfileId, 1
            )
            multiProfile = true
        }
        if (ConnectionUtils.enabled && multiProfile) {
            sharedPreferences = profilePreferences!!
        } else if (multiProfile) {
            sharedPreferences = fallbackProfilePreferences!!
        }

        val rawBannerData = sharedPreferences.getString("OT_CMP_BANNER_DATA", null)
        // length > 1 rejects a missing value and any one-character string before parsing. A longer
        // malformed string still throws JSONException. Either failure of this check returns null,
        // while a missing bannerUIData returns a default banner.
        if (rawBannerData != null && rawBannerData.length > 1) {
            val bannerUiData = JSONObject(rawBannerData).optJSONObject("bannerUIData")
            if (bannerUiData != null) {
                if (bannerUiData.has("buttons")) {
                    val buttons = bannerUiData.getJSONObject("buttons")
                    // On non-mobile, a missing acceptAll, rejectAll or showPreferences button has
                    // a(8) called on the default object already in the banner. On mobile that
                    // default is left untouched.
                    if (buttons.has("acceptAll")) {
                        banner.i = PropertyParser.parseButton(colorMode, buttons.getJSONObject("acceptAll"))
                    } else if (!isMobile) {
                        banner.i.a(8)
                    }
                    if (buttons.has("rejectAll")) {
                        banner.j = PropertyParser.parseButton(colorMode, buttons.getJSONObject("rejectAll"))
                    } else if (!isMobile) {
                        banner.j.a(8)
                    }
                    if (buttons.has("showPreferences")) {
                        val showPreferences = buttons.getJSONObject("showPreferences")
                        val showPreferencesButton = PropertyParser.parseButton(colorMode, showPreferences)
                        // showAsLink is copied as 'true' or 'false' text. getBoolean throws
                        // JSONException when the value is neither a boolean nor a 'true'/'false'
                        // string.
                        if (showPreferences.has("showAsLink")) {
                            showPreferencesButton.m = showPreferences.getBoolean("showAsLink").toString()
                        }
                        var textColor = showPreferences.optString("textColor")
                        val textColorDark = showPreferences.optString("textColorDark")
                        if (colorMode == 11) {
                            textColor = if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(textColorDark)) textColorDark else ""
                        } else if (com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(textColor)) {
                            textColor = ""
                        }
                        // The resolved show-preferences text colour is written to d only on
                        // mobile. On other platforms d keeps whatever parseButton produced.
                        if (isMobile) {
                            showPreferencesButton.d = textColor
                        }
                        banner.k = showPreferencesButton
                        // s is parsed from the showPreferences node, not from vendorList. The
                        // vendorList block below then overwrites its g, c, b and n with
                        // vendorList's text, textColor, color and position, while every other
                        // field keeps the showPreferences values.
                        if (buttons.has("vendorList")) {
                            banner.s = PropertyParser.parseButton(colorMode, showPreferences)
                        } else {
                            banner.s.l = 8
                        }
                    } else if (!isMobile) {
                        banner.k.a(8)
                    }
                    if (buttons.has("vendorList")) {
                        val vendorList = buttons.getJSONObject("vendorList")
                        val vendorListButton = banner.s
                        vendorListButton.g = vendorList.optString("text")
                        vendorListButton.c = vendorList.optString("textColor")
                        vendorListButton.b = vendorList.optString("color")
                        // optInt gives 0 when position is missing. The vendorList colours are
                        // taken as given, without dark-mode selection.
                        vendorListButton.n = vendorList.optInt("position")
                    }
                    // Mobile builds the close button through
                    // AccessibilityTextProvider.parseCloseButton with a dark-or-light image
                    // colour. Other platforms call q on a helper a_2 with the same mode and
                    // context, which gives the same result as q on this instance because q reads
                    // only e.
                    if (isMobile) {
                        if (buttons.has("closeButton")) {
                            val closeButton = buttons.getJSONObject("closeButton")
                            val closeButtonProperty = AccessibilityTextProvider.parseCloseButton(colorMode, closeButton)
                            closeButtonProperty.d = "true"
                            var imageColor = closeButton.optString("imgcolor")
                            val imageColorDark = closeButton.optString("imgcolorDark")
                            if (colorMode == 11) {
                                imageColor = if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(imageColorDark)) imageColorDark else ""
                            } else if (com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(imageColor)) {
                                imageColor = ""
                            }
                            closeButtonProperty.e = imageColor
                            val closeText = closeButton.optString("text")
                            closeButtonProperty.i.g = closeText
                            val closeIcon = closeButtonProperty.h
                            closeIcon.color = imageColor
                            closeIcon.voiceOverText = closeButton.optString("closeBtnVoiceOverText")
                            // Boolean.parseBoolean returns true only for a case-insensitive
                            // 'true'. A null or any other text therefore takes the else branch and
                            // sets i.h to 'true'.
                            if (java.lang.Boolean.parseBoolean(closeButtonProperty.i.m)) {
                                closeButtonProperty.i.h = "false"
                                closeButtonProperty.f = 8
                            } else {
                                closeButtonProperty.i.h = "true"
                            }
                            banner.h = closeButtonProperty
                        }
                    } else {
                        banner.h = a_2(colorMode, 1, context).q(buttons)
                        // On non-mobile, s.l ends up as 8 whenever vendorList is missing,
                        // including when showPreferences was also missing.
                        if (!buttons.has("vendorList")) {
                            banner.s.l = 8
                        }
                    }
                    // The vendor-list link is built separately from the s button. textNonIAB is
                    // used unless OTInternalUtils.p(textNonIAB) is true, in which case text is
                    // used. For example, with textNonIAB 'Partners' and text 'Vendors', the link
                    // shows 'Partners' unless p('Partners') is true. n becomes 'true' only when p
                    // returns false for the chosen text.
                    if (buttons.has("vendorList")) {
                        val vendorList = buttons.getJSONObject("vendorList")
                        val vendorListLink = AccessibilityTextProvider.parseLinkProperty(vendorList, colorMode, true)
                        var linkText = vendorList.optString("textNonIAB", "")
                        val text = vendorList.optString("text", "")
                        if (com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(linkText)) {
                            linkText = text
                        }
                        (vendorListLink.p as ConsentTextProperty).g = linkText
                        if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(linkText)) {
                            vendorListLink.n = "true"
                        }
                        banner.m = vendorListLink
                    }
                }
                // The background uses the same dark-or-light choice as f, and '' is written when
                // nothing is picked.
                val general = bannerUiData.optJSONObject("general")
                if (general != null) {
                    val lightColor = general.optString("backgroundColor")
                    val darkColor = general.optString("backgroundColorDark")
                    if (colorMode == 11) {
                        if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(darkColor)) {
                            backgroundColor = darkColor
                        }
                    } else if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(lightColor)) {
                        backgroundColor = lightColor
                    }
                    banner.a = backgroundColor
                    // Each label is copied only when its key exists, so an absent key keeps the
                    // banner's default instead of writing ''.
                    if (general.has("layoutHeight")) {
                        banner.b = general.optString("layoutHeight")
                    }
                    if (general.has("bannerLinkScreenReaderAriaLabel")) {
                        banner.w = general.getString("bannerLinkScreenReaderAriaLabel")
                    }
                    if (general.has("openNewViewAriaLabel")) {
                        banner.x = general.getString("openNewViewAriaLabel")
                    }
                    if (general.has("bannerLandingDescription")) {
                        banner.y = general.getString("bannerLandingDescription")
                    }
                    if (general.has("linkRoleLabel")) {
                        banner.z = general.getString("linkRoleLabel")
                    }
                    // Layout, focus colours and additionalDescriptionPlacement apply only when
                    // isMobile is false.
                    if (!isMobile) {
                        val showBorder = general.optBoolean("buttonBorderShow")
                        if (general.has("layout")) {
                            banner.q = general.optString("layout")
                        }
                        // The focus colour goes to the i field of all five buttons. That includes
                        // the close button's text part at banner.h.i, which q set just above when
                        // buttons existed.
                        if (general.has("buttonFocusColor")) {
                            val focusColor = general.optString("buttonFocusColor")
                            banner.i.i = focusColor
                            banner.j.i = focusColor
                            banner.k.i = focusColor
                            banner.s.i = focusColor
                            banner.h.i.i = focusColor
                        }
                        // The focus text colour goes to j on every button. It also goes to k only
                        // when buttonBorderShow is true, and a missing buttonBorderShow reads as
                        // false.
                        if (general.has("buttonFocusTextColor")) {
                            val focusTextColor = general.optString("buttonFocusTextColor")
                            val acceptAllButton = banner.i
                            acceptAllButton.j = focusTextColor
                            val rejectAllButton = banner.j
                            rejectAllButton.j = focusTextColor
                            val showPreferencesButton = banner.k
                            showPreferencesButton.j = focusTextColor
                            val closeButton = banner.h.i
                            closeButton.j = focusTextColor
                            val vendorListButton = banner.s
                            vendorListButton.j = focusTextColor
                            // With a border shown, each button's own text colour c is copied into
                            // d. The close button is skipped when its colour is empty, and the
                            // other buttons only when it is null.
                            if (showBorder) {
                                acceptAllButton.k = focusTextColor
                                rejectAllButton.k = focusTextColor
                                showPreferencesButton.k = focusTextColor
                                closeButton.k = focusTextColor
                                vendorListButton.k = focusTextColor
                                val acceptAllTextColor = acceptAllButton.c()
                                if (acceptAllTextColor != null) {
                                    banner.i.d = acceptAllTextColor
                                }
                                val rejectAllTextColor = banner.j.c()
                                if (rejectAllTextColor != null) {
                                    banner.j.d = rejectAllTextColor
                                }
                                val showPreferencesTextColor = banner.k.c()
                                if (showPreferencesTextColor != null) {
                                    banner.k.d = showPreferencesTextColor
                                }
                                val closeTextColor = banner.h.i.c
                                if (closeTextColor != null && closeTextColor.length != 0) {
                                    banner.h.i.d = closeTextColor
                                }
                                val vendorList = banner.s
                                val vendorListTextColor = vendorList.c
                                if (vendorListTextColor != null) {
                                    vendorList.d = vendorListTextColor
                                }
                            }
                        }
                        if (general.has("additionalDescriptionPlacement")) {
                            banner.r = general.getString("additionalDescriptionPlacement")
                        }
                    }
                }
                // b becomes 'true' only when OTInternalUtils.p(url) is false, but c receives the
                // url either way. Without a url key, the e_2(1) keeps its defaults and is still
                // stored in n.
                if (bannerUiData.has("logo")) {
                    val logo = bannerUiData.getJSONObject("logo")
                    val logoProperty = e_2(1)
                    if (logo.has("url")) {
                        val url = logo.getString("url")
                        if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(url)) {
                            logoProperty.b = "true"
                        }
                        logoProperty.c = url
                    }
                    banner.n = logoProperty
                }
                // Each summary part is parsed by PropertyParser.parseText with the same mode, and
                // only when its key is present. Missing parts keep the banner's defaults.
                val summary = bannerUiData.optJSONObject("summary")
                if (summary != null) {
                    if (summary.has("title")) {
                        banner.c = PropertyParser.parseText(colorMode, summary.getJSONObject("title"))
                    }
                    if (summary.has("description")) {
                        banner.e = PropertyParser.parseText(colorMode, summary.getJSONObject("description"))
                    }
                    if (summary.has("dpdTitle")) {
                        banner.d = PropertyParser.parseText(colorMode, summary.getJSONObject("dpdTitle"))
                    }
                    if (summary.has("dpdDescription")) {
                        banner.f = PropertyParser.parseText(colorMode, summary.getJSONObject("dpdDescription"))
                    }
                    if (summary.has("additionalDescription")) {
                        banner.g = PropertyParser.parseText(colorMode, summary.getJSONObject("additionalDescription"))
                    }
                }
                // When the show key is absent, n defaults to 'true', so a policy link carrying
                // only a url is still shown.
                if (bannerUiData.has("links")) {
                    val links = bannerUiData.getJSONObject("links")
                    if (links.has("policyLink")) {
                        val policyLink = links.getJSONObject("policyLink")
                        val policyLinkProperty = c0_2()
                        if (policyLink.has("url")) {
                            policyLinkProperty.e = policyLink.getString("url")
                        }
                        if (policyLink.has("show")) {
                            policyLinkProperty.n = policyLink.getBoolean("show").toString()
                        } else {
                            policyLinkProperty.n = "true"
                        }
                        policyLinkProperty.p = PropertyParser.parseLinkText(policyLink, colorMode, true, null)
                        policyLinkProperty.q = policyLink.optString("linkVoiceOverText")
                        banner.l = policyLinkProperty
                        // The policy link's alignment is copied to the vendor-list link in
                        // banner.m, so both links share it. banner.m is whatever the vendorList
                        // block stored, or the banner's default when vendorList was missing, and
                        // the cast throws if its p is not a ConsentTextProperty.
                        val alignment = (policyLinkProperty.p as ConsentTextProperty).d as String?
                        if (alignment != null) {
                            (banner.m.p as ConsentTextProperty).d = alignment
                        }
                    }
                }
            }
            // Returned even when bannerUIData is absent, in which case every field keeps its
            // constructor default.
            return banner
        }
        return null
    }

    /**
     * Builds the SDK-list property from pcUIData alone. A helper a_2 with the same mode and
     * context supplies t, n and r. When pcUIData or its general node is missing, the method
     * returns the j_2 with its defaults. d must be non-null even then, because the helper is
     * created before the check.
     */
    fun j(pcData: JSONObject): com.lansano.otpublishers.headless.UI.UIProperty.j_2 {
        val sdkListProperty = com.lansano.otpublishers.headless.UI.UIProperty.j_2()
        // filterLabels is the object already stored in v, so the writes to it below reach the
        // returned property without reassigning v. The cast throws if v is not an e_2.
        val filterLabels = sdkListProperty.v as e_2
        val pcUiData = pcData.optJSONObject("pcUIData")
        val colorMode = e
        val parser = a_2(colorMode, 1, d!!)
        val holder = i_2()
        if (pcUiData != null && pcUiData.has("general")) {
            val general = pcUiData.getJSONObject("general")
            sdkListProperty.b = OTColorUtils.getColorForMode(
                colorMode, general.optString("backgroundColor"), general.optString("backgroundColorDark")
            )
            sdkListProperty.c = OTColorUtils.getColorForMode(
                colorMode, general.optString("lineBreakColor"), general.optString("lineBreakColorDark")
            )
            sdkListProperty.k_2 = general.optString("filterSDKListTitle")
            filterLabels.b = general.optString("filterAriaLabel")
            // Unlike e, the search bar is read from pcUIData itself, not from vendorListUIData.
            val searchBar = pcUiData.optJSONObject("searchBar")
            if (searchBar != null) {
                val searchBarProperty = f(colorMode, searchBar)
                sdkListProperty.s = searchBarProperty
                searchBarProperty.k = searchBar.optString("searchNoResultsFoundText")
            }
            sdkListProperty.m = general.optString("filterTitleLabel", "Filter List")
            // getJSONObject throws JSONException when purposeTree or styling is missing. After
            // these lines styling is therefore an object, and the call fails instead of skipping
            // the item-title block.
            val purposeTree: JSONObject? = pcUiData.getJSONObject("purposeTree")
            val styling: JSONObject? = if (purposeTree != null) purposeTree.getJSONObject("styling") else null
            val itemTitleColor: String
            if (styling != null && styling.has("itemTitle")) {
                val itemTitle = styling.getJSONObject("itemTitle")
                val itemTitleProperty = parser.t(itemTitle)
                holder.I = itemTitleProperty
                itemTitleColor = (itemTitleProperty.e as String?).toString()
                // headerTitle is required once itemTitle exists. n fills its colour, show value,
                // alignment and font size, and getString('text') adds the text. o takes the header
                // colour, while p uses the item-title colour.
                val headerTitle: JSONObject? = styling.getJSONObject("headerTitle")
                val headerProperty = ConsentTextProperty(2)
                if (headerTitle != null) {
                    parser.n(headerTitle, headerProperty)
                }
                if (headerTitle != null) {
                    val headerText: String? = headerTitle.getString("text")
                    if (headerText != null) {
                        headerProperty.g = headerText
                    }
                }
                sdkListProperty.o = a(holder, (headerProperty.e as String?).toString())
                val allowAllText = general.optString("allowAllConsentText")
                sdkListProperty.p = b(holder, itemTitleColor, allowAllText)
            } else {
                itemTitleColor = ""
            }
            // itemDetailsLinks and the checkbox info are optional. Missing keys leave g, h, i and
            // j at their defaults.
            if (styling != null && styling.has("itemDetailsLinks")) {
                val itemDetailsLinks: JSONObject? = styling.getJSONObject("itemDetailsLinks")
                sdkListProperty.g = itemDetailsLinks?.optString("sdkListText")
            }
            if (styling != null && styling.has("itemDetailsConsentCheckboxInfo")) {
                val checkboxInfo: JSONObject? = styling.getJSONObject("itemDetailsConsentCheckboxInfo")
                sdkListProperty.h = checkboxInfo?.optString("interactionChoiceText")
                sdkListProperty.i = checkboxInfo?.optString("activeText")
                sdkListProperty.j = checkboxInfo?.optString("inActiveText")
            }
            val filter = pcUiData.optJSONObject("filter")
            if (filter != null) {
                sdkListProperty.d = OTColorUtils.getColorForMode(
                    colorMode, filter.optString("onColor"), filter.optString("onColorDark")
                )
                sdkListProperty.e = OTColorUtils.getColorForMode(
                    colorMode, filter.optString("color"), filter.optString("colorDark")
                )
                filterLabels.c = filter.optString("filterSelectedAriaLabel")
                filterLabels.d = filter.optString("filterUnSelectedAriaLabel")
            }
            // Unlike e, buttons are read even without a filter. filter?.optString then yields
            // null, and org.json's put with a null value removes the text key from the shared
            // savePreferencesButton object. Here t is parsed after the apply text is put, not
            // before.
            val buttons = pcUiData.optJSONObject("buttons")
            if (buttons != null) {
                if (buttons.has("savePreferencesButton")) {
                    val saveButton = buttons.getJSONObject("savePreferencesButton")
                    saveButton.put("text", filter?.optString("filterApplyText"))
                    sdkListProperty.t = PropertyParser.parseButton(colorMode, saveButton)
                    saveButton.put("text", filter?.optString("filterCloseText"))
                    sdkListProperty.q = c(holder, itemTitleColor, saveButton)
                }
                // The back button is built only when the object is non-empty according to
                // ConsentPropertyMerger.isNullOrEmpty. getJSONObject throws when backButton is
                // present but is not an object.
                if (buttons.has("backButton") && !ConsentPropertyMerger.isNullOrEmpty(buttons.getJSONObject("backButton"))) {
                    val backButton = buttons.getJSONObject("backButton")
                    sdkListProperty.u = parser.r(backButton)
                }
            }
            // As in e, these run regardless of itemTitle and receive '' when it was missing.
            sdkListProperty.f = itemTitleColor
            sdkListProperty.l_2 = itemTitleColor
            sdkListProperty.r = a(holder, itemTitleColor)
            sdkListProperty.n = a(holder, itemTitleColor)
        }
        return sdkListProperty
    }

    /**
     * Builds the vendor-details property from vendorListUIData.vendorDetailsUIData, taking colours
     * and the back button from vendorListUIData.general. A missing vendorListUIData or missing
     * details returns the defaults of k(0). On mobile with a non-null pcDataModel, a non-null
     * pcDataModel.e replaces the title text. m calls this with isMobile false and no model.
     */
    @Throws(JSONException::class)
    fun k(
        json: JSONObject,
        isMobile: Boolean,
        pcDataModel: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2?
    ): com.lansano.otpublishers.headless.UI.UIProperty.k {
        val colorMode = e
        val vendorDetails = com.lansano.otpublishers.headless.UI.UIProperty.k(0)
        if (json.has("vendorListUIData")) {
            val vendorListUiData = json.getJSONObject("vendorListUIData")
            val detailsUiData = vendorListUiData.optJSONObject("vendorDetailsUIData")
            if (detailsUiData != null) {
                val title = s("title", detailsUiData)
                if (isMobile && pcDataModel != null) {
                    val titleText = pcDataModel.e
                    if (titleText != null) {
                        title.g = titleText
                    }
                }
                vendorDetails.f = title
                // g, h, i and j all start from the description node, so they share its style. i
                // and j then take the toggle texts. Each s call returns a new object, so changing
                // one does not affect the others.
                vendorDetails.g = s("description", detailsUiData)
                vendorDetails.h = s("description", detailsUiData)
                val consentToggle = s("description", detailsUiData)
                consentToggle.g = detailsUiData.optString("consentToggleText")
                vendorDetails.i = consentToggle
                val legitInterestToggle = s("description", detailsUiData)
                legitInterestToggle.g = detailsUiData.optString("legitInterestToggleText")
                vendorDetails.j = legitInterestToggle
                // p returns a link with k_2 = 8 when the link node is missing or empty.
                vendorDetails.k = p("link", detailsUiData)
                val general = vendorListUiData.optJSONObject("general")
                if (general != null) {
                    vendorDetails.a = OTColorUtils.getColorForMode(
                        colorMode, general.optString("backgroundColor"), general.optString("backgroundColorDark")
                    )
                    vendorDetails.b = OTColorUtils.getColorForMode(
                        colorMode, general.optString("toggleActiveColor"), general.optString("toggleActiveColorDark")
                    )
                    vendorDetails.c = OTColorUtils.getColorForMode(
                        colorMode, general.optString("toggleInactiveColor"), general.optString("toggleInactiveColorDark")
                    )
                    val lineBreakColor = general.optString("lineBreakColor")
                    if (lineBreakColor != null && lineBreakColor.length != 0) {
                        OTColorUtils.getColorForMode(
                            colorMode, general.optString("lineBreakColor"), general.optString("lineBreakColorDark")
                        )
                    }
                    // Buttons are looked up under general here, not at the root of
                    // vendorListUIData.
                    val buttons = general.optJSONObject("buttons")
                    if (buttons != null) {
                        val backButton = buttons.optJSONObject("backButton")
                        if (backButton != null) {
                            vendorDetails.l_2 = r(backButton)
                        }
                    }
                }
            }
        }
        return vendorDetails
    }

    /**
     * Builds the pcUIData model. An i_2 holder is filled with colours, text styles, labels, dsId
     * details, buttons, links and, off mobile, focus colours, a menu and aria labels. The holder
     * is then wrapped with top-level flags in a datamodels.a_2. An empty pcResponseData skips all
     * of this and still returns a model, with flags read from an empty general. A non-empty
     * response must contain pcUIData, and when general is present also
     * purposeTree.styling.headerTitle with its required keys, or JSONException is thrown.
     */
    @Throws(JSONException::class)
    fun l(pcResponseData: JSONObject, isMobile: Boolean): com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2 {
        val colorMode = e
        val holder = i_2()
        // Starting with an empty object keeps the flag reads at the end working when
        // pcResponseData is empty or pcUIData has no general. Those reads then give '' or false.
        var general = JSONObject()
        if (pcResponseData.length() > 0) {
            val pcUiData = pcResponseData.getJSONObject("pcUIData")
            if (pcUiData.has("general")) {
                general = pcUiData.getJSONObject("general")
                holder.a = OTColorUtils.getColorForMode(
                    colorMode, general.optString("backgroundColor"), general.optString("backgroundColorDark")
                )
                holder.c = OTColorUtils.getColorForMode(
                    colorMode, general.optString("toggleActiveColor"), general.optString("toggleActiveColorDark")
                )
                holder.d = OTColorUtils.getColorForMode(
                    colorMode, general.optString("toggleInactiveColor"), general.optString("toggleInactiveColorDark")
                )
                // g becomes 'true' only when a non-empty lineBreakColor exists, and only then is b
                // resolved.
                if (general.has("lineBreakColor")) {
                    val lineBreakColor = general.optString("lineBreakColor")
                    if (lineBreakColor != null && lineBreakColor.length != 0) {
                        holder.g = "true"
                        holder.b = OTColorUtils.getColorForMode(
                            colorMode, general.optString("lineBreakColor"), general.optString("lineBreakColorDark")
                        )
                    }
                }
                holder.n = general.optString("consentText")
                holder.i = general.optBoolean("sdkLevelOptOutShow").toString()
                holder.m = general.optBoolean("useRTL")
                holder.l = general.optString("regionAriaLabel")
                val styling = pcUiData.getJSONObject("purposeTree").getJSONObject("styling")
                val headerTitle = styling.getJSONObject("headerTitle")
                val headerProperty = ConsentTextProperty(2)
                // n on headerTitle requires textColor, textColorDark, textAlign and fontSize, and
                // getString('text') requires text. B and D are separate copies of the header style
                // that the dsId block may later retitle or hide.
                n(headerTitle, headerProperty)
                headerProperty.g = headerTitle.getString("text")
                holder.H = headerProperty
                holder.B = t(headerTitle)
                holder.D = t(headerTitle)
                val vendorsListLabel = ConsentTextProperty(2)
                // A present but empty vendorsListLabel counts as missing. The label then gets b =
                // 8 instead of the header style.
                if (general.has("vendorsListLabel") && !general.optString("vendorsListLabel").isNullOrEmpty()) {
                    n(headerTitle, vendorsListLabel)
                    vendorsListLabel.g = general.optString("vendorsListLabel")
                } else {
                    vendorsListLabel.b = 8
                }
                holder.T.p = vendorsListLabel
                if (general.has("sdkListManageServicesLabel")) {
                    val manageServicesText = general.optString("sdkListManageServicesLabel")
                    // sdkListShow is read through getBoolean and comes first in the ||. A missing
                    // sdkListShow therefore throws JSONException even when the vendors-list label
                    // check would pass. The manage-services label needs non-empty text, and either
                    // sdkListShow true or a vendors-list label with b == 0.
                    if (manageServicesText != null && manageServicesText.length != 0 &&
                        (general.getBoolean("sdkListShow") || (holder.T.p as ConsentTextProperty).b == 0)
                    ) {
                        val manageServicesLabel = ConsentTextProperty(2)
                        manageServicesLabel.g = general.optString("sdkListManageServicesLabel")
                        n(headerTitle, manageServicesLabel)
                        manageServicesLabel.f = "true"
                        holder.K = manageServicesLabel
                    }
                }
                val sdkListLabel = ConsentTextProperty(2)
                sdkListLabel.g = general.optString("sdkListLabel")
                // The SDK list label keeps its text even when it is hidden with b = 8.
                if (general.has("sdkListShow") && general.optBoolean("sdkListShow")) {
                    n(headerTitle, sdkListLabel)
                } else {
                    sdkListLabel.b = 8
                }
                holder.U.p = sdkListLabel
                holder.j = general.optBoolean("showOTLogo")
                // These defaults apply only when the keys are missing. The <X> and <Y>
                // placeholders are stored as literal text.
                holder.r = general.optString("clearButtonAnnouncement", "Filters cleared, no items selected")
                holder.q = general.optString("alphabeticFilterAriaLabel", "Filter <X> through <Y>")
                holder.s = general.optString("copyConfirmationAriaLabel", "Data copied to clipboard")
                holder.y = general.optString("openNewViewAriaLabel", "")
                holder.c0 = general.optString("pcLinkScreenReaderAriaLabel", "")
                holder.d0 = general.optString("linkRoleLabel", "")
                if (styling.has("alwaysActiveLabel")) {
                    holder.J = d(styling)
                }
                // z, A and G come from the summary. G begins as the description and is retitled or
                // hidden later when itemTitle exists.
                if (pcUiData.has("summary")) {
                    val summary = pcUiData.getJSONObject("summary")
                    holder.z = s("title", summary)
                    holder.A = s("description", summary)
                    holder.G = s("description", summary)
                }
                // The whole dsId and item-label block depends on itemTitle. Without it, the
                // header-styled vendors-list and SDK list labels stay in T.p and U.p, and none of
                // the dsId properties are hidden.
                if (styling.has("itemTitle")) {
                    val itemTitle = styling.getJSONObject("itemTitle")
                    val itemTitleProperty = t(itemTitle)
                    holder.I = itemTitleProperty
                    val itemTitleColor = itemTitleProperty.e as String?
                    if (itemTitleColor != null) {
                        holder.h = itemTitleColor
                    }
                    // With dsIdDetails, C, E and F become new properties styled like the item
                    // title, and B and D are retitled. Without it, C, E, F, B, D and G are all
                    // hidden with b = 8, and the copy button gets visibility 8.
                    val hasDsIdDetails = pcUiData.has("dsIdDetails")
                    val copyButton = holder.V
                    if (hasDsIdDetails) {
                        holder.X = "true"
                        val dsIdDetails = pcUiData.getJSONObject("dsIdDetails")
                        val dsIdProperty = t(itemTitle)
                        holder.C = dsIdProperty
                        dsIdProperty.g = dsIdDetails.optString("dsidText")
                        holder.E = t(itemTitle)
                        holder.F = t(itemTitle)
                        holder.B.g = dsIdDetails.optString("titleText")
                        // An empty timestampTitleText hides both the timestamp title D and its
                        // value E.
                        val timestampTitle = dsIdDetails.optString("timestampTitleText")
                        if (timestampTitle != null && timestampTitle.length != 0) {
                            holder.D.g = timestampTitle
                        } else {
                            holder.D.b = 8
                            holder.E.b = 8
                        }
                        holder.a0 = dsIdDetails.optBoolean("showDividerBar")
                        holder.F.g = dsIdDetails.optString("notYetConsentedText")
                        val descriptionText = dsIdDetails.optString("descriptionText")
                        if (descriptionText != null && descriptionText.length != 0) {
                            holder.G.g = descriptionText
                        } else {
                            holder.G.b = 8
                        }
                        copyButton.voiceOverText = dsIdDetails.optString("copyButtonVoiceOverLabel")
                        // The preference resolution is the same as in h. It is needed here to read
                        // the last consent date for the active profile.
                        val context = d!!
                        var sharedPreferences: SharedPreferences = context.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0
                        )
                        // With multi-profile enabled, data is read from the active profile's preferences.
                        var profilePreferences: SharedPreferences? = null
                        var fallbackProfilePreferences: SharedPreferences? = null
                        var multiProfile = false
                        if (ConnectionUtils.enabled && o0_2.x(
                                false,
                                NamedPreferences(0, context, if (ConnectionUtils.enabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER").i(),
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                            profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                                context, sharedPreferences, activeProfileId, 0
                            )
                            multiProfile = true
                        } else if (o0_2.x(
                                false,
                                NamedPreferences(0, context, if (ConnectionUtils.enabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER").i(),
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            fallbackProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                                context, sharedPreferences, activeProfileId, 1
                            )
                            multiProfile = true
                        }
                        if (ConnectionUtils.enabled && multiProfile) {
                            sharedPreferences = profilePreferences!!
                        } else if (multiProfile) {
                            sharedPreferences = fallbackProfilePreferences!!
                        }
                        // The stored date must be ISO-8601 instant text, or Instant.parse throws
                        // DateTimeParseException. A missing value, or one for which
                        // OTInternalUtils.p is true, maps to 0.
                        val lastConsentedDate = sharedPreferences.getString("OT_CMP_LAST_CONSENTED_DATE", null)
                        val lastConsentedMillis =
                            if (lastConsentedDate != null && !com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(lastConsentedDate)) {
                                Instant.parse(lastConsentedDate).toEpochMilli()
                            } else {
                                0L
                            }
                        // 0 means never consented, and E then shows notYetConsentedText. A stored
                        // instant exactly at the epoch is treated the same way. Otherwise the
                        // millis, true and TimeZone.getDefault() are passed to OTInternalUtils.c,
                        // and its result becomes E's text.
                        val consentedText = if (lastConsentedMillis != 0L) {
                            com.lansano.otpublishers.headless.Internal.OTInternalUtils.c(lastConsentedMillis, true, TimeZone.getDefault())
                        } else {
                            dsIdDetails.optString("notYetConsentedText")
                        }
                        holder.E.g = consentedText
                    } else {
                        holder.C.b = 8
                        holder.E.b = 8
                        val notYetConsented = holder.F
                        notYetConsented.b = 8
                        val dsIdTitle = holder.B
                        val timestampTitle = holder.D
                        dsIdTitle.b = 8
                        timestampTitle.b = 8
                        notYetConsented.b = 8
                        holder.G.b = 8
                        copyButton.visibility = 8
                    }
                    // These replace the header-styled T.p and U.p set earlier with versions styled
                    // from itemTitle. The manage-services check above had already used the
                    // header-styled vendors label.
                    val itemVendorsListLabel = ConsentTextProperty(2)
                    if (general.has("vendorsListLabel") && !general.optString("vendorsListLabel").isNullOrEmpty()) {
                        n(itemTitle, itemVendorsListLabel)
                        itemVendorsListLabel.g = general.optString("vendorsListLabel")
                    } else {
                        itemVendorsListLabel.b = 8
                    }
                    holder.T.p = itemVendorsListLabel
                    val itemSdkListLabel = ConsentTextProperty(2)
                    itemSdkListLabel.g = general.optString("sdkListLabel")
                    if (general.has("sdkListShow") && general.optBoolean("sdkListShow")) {
                        n(itemTitle, itemSdkListLabel)
                    } else {
                        itemSdkListLabel.b = 8
                    }
                    holder.U.p = itemSdkListLabel
                }
            }
            // Runs for every non-empty response, even without general. e is 0 with a logo and 8
            // without, and the url and voice-over text default to ''.
            val logoProperty = e_2(1)
            if (pcUiData.has("logo")) {
                logoProperty.b = "true"
                logoProperty.e = 0
                val logo = pcUiData.getJSONObject("logo")
                logoProperty.c = logo.optString("url", "")
                logoProperty.d = logo.optString("logoVoiceOverText", "")
            } else {
                logoProperty.e = 8
            }
            holder.P = logoProperty
            // L, M and N come from g, so each has l = 8 when its key is missing. O comes from q
            // and covers the three close-button shapes. The back button is set only when
            // backButton exists.
            if (pcUiData.has("buttons")) {
                val buttons = pcUiData.getJSONObject("buttons")
                holder.L = g("acceptAll", buttons)
                holder.M = g("rejectAll", buttons)
                holder.N = g("savePreferencesButton", buttons)
                holder.O = q(buttons)
                if (buttons.has("backButton")) {
                    val backButton = buttons.getJSONObject("backButton")
                    holder.b0 = r(backButton)
                }
            }
            if (pcUiData.has("links")) {
                val links = pcUiData.getJSONObject("links")
                holder.S = p("policyLink", links)
            }
            if (!isMobile) {
                // When pcUIData lacks general, general is the empty object, so buttonBorderShow
                // reads false and none of the general keys below apply.
                val showBorder = general.optBoolean("buttonBorderShow")
                if (general.has("buttonFocusColor")) {
                    val focusColor = general.optString("buttonFocusColor")
                    holder.N.i = focusColor
                    holder.L.i = focusColor
                    holder.M.i = focusColor
                    holder.O.i.i = focusColor
                }
                if (general.has("buttonFocusTextColor")) {
                    val focusTextColor = general.optString("buttonFocusTextColor")
                    val saveButton = holder.N
                    saveButton.j = focusTextColor
                    val acceptAllButton = holder.L
                    acceptAllButton.j = focusTextColor
                    val rejectAllButton = holder.M
                    rejectAllButton.j = focusTextColor
                    val closeButton = holder.O.i
                    closeButton.j = focusTextColor
                    if (showBorder) {
                        saveButton.k = focusTextColor
                        acceptAllButton.k = focusTextColor
                        rejectAllButton.k = focusTextColor
                        closeButton.k = focusTextColor
                        // With a border shown, each button's text colour c is copied into d. The
                        // close button skips a null or empty colour, and the others skip only
                        // null.
                        val saveTextColor = saveButton.c
                        if (saveTextColor != null) {
                            saveButton.d = saveTextColor
                        }
                        val acceptAllTextColor = acceptAllButton.c
                        if (acceptAllTextColor != null) {
                            acceptAllButton.d = acceptAllTextColor
                        }
                        val rejectAllTextColor = rejectAllButton.c
                        if (rejectAllTextColor != null) {
                            rejectAllButton.d = rejectAllTextColor
                        }
                        val closeTextColor = closeButton.c
                        if (!closeTextColor.isNullOrEmpty()) {
                            holder.O.i.d = closeTextColor
                        }
                    }
                }
                val filter = pcUiData.optJSONObject("filter")
                // filterClearText is read only when filter is a non-empty object.
                if (!ConsentPropertyMerger.isNullOrEmpty(filter)) {
                    holder.w = filter?.optString("filterClearText")
                }
                if (pcUiData.has("menu")) {
                    val menu = pcUiData.getJSONObject("menu")
                    // A new ColorPair(3) replaces Q only when menu exists. Each of its six colours
                    // is '' when absent.
                    holder.Q = ColorPair(3)
                    holder.Q.color = menu.optString("color")
                    holder.Q.textColor = menu.optString("textColor")
                    holder.Q.focusColor = menu.optString("focusColor")
                    holder.Q.focusTextColor = menu.optString("focusTextColor")
                    holder.Q.activeColor = menu.optString("activeColor")
                    holder.Q.activeTextColor = menu.optString("activeTextColor")
                }
                if (general.has("iabVendorsLabel")) {
                    holder.p = general.optString("iabVendorsLabel")
                }
                if (general.has("googleVendorsLabel")) {
                    holder.o = general.optString("googleVendorsLabel")
                }
                holder.v = general.optString("qrCodeAriaLabel", "QR Code Image")
                holder.u = general.optString("headingAriaLabel", "")
                holder.t = general.optString("filterAriaLabel", "Filter")
                holder.x = general.optString("selectedAriaLabel", "Selected")
            }
        }
        // These reads run on every call, including an empty pcResponseData, where general is the
        // empty object created at the start.
        val appConfig = pcResponseData.optJSONObject("appConfig")
        val useRtl = general.optBoolean("useRTL")
        val consentText = general.optString("consentText")
        val legitInterestText = general.optString("legitInterestText")
        val illustrationsTitleText = general.optString("illustrationsTitleText")
        val allowAllConsentText = general.optString("allowAllConsentText")
        val showOtLogo = general.optBoolean("showOTLogo")
        val sdkListLabel = general.optString("sdkListLabel")
        val sdkLevelOptOutShow = general.optBoolean("sdkLevelOptOutShow")
        val buttonBorderShow = general.optBoolean("buttonBorderShow")
        val isIab2V2: Boolean
        if (appConfig != null) {
            // The template match ignores case, so 'iab2v2' also sets the flag. A missing appConfig
            // or templateType gives false.
            val templateType: String? = appConfig.optString("templateType", "")
            isIab2V2 = templateType != null && templateType.equals("IAB2V2", ignoreCase = true)
        } else {
            isIab2V2 = false
        }
        return com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2(
            useRtl, isIab2V2, consentText, legitInterestText, illustrationsTitleText, allowAllConsentText,
            sdkLevelOptOutShow, sdkListLabel, buttonBorderShow, showOtLogo, holder
        )
    }

    /**
     * Reads OT_CMP_VENDOR_DATA from the resolved preferences and returns a datamodels.c_2 holding
     * vendor-detail labels, flags and the result of k. Returns null when the string is missing or
     * empty, or when general, vendorDetailsUIData or appConfig is absent. Malformed JSON throws
     * JSONException from the JSONObject constructor. Requires d to be non-null.
     */
    fun m(): com.lansano.otpublishers.headless.cmp.ui.datamodels.c_2? {
        val context = d!!
        var sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0
        )
        // With multi-profile enabled, data is read from the active profile's preferences.
        var profilePreferences: SharedPreferences? = null
        var fallbackProfilePreferences: SharedPreferences? = null
        var multiProfile = false
        if (ConnectionUtils.enabled && o0_2.x(
                false,
                NamedPreferences(0, context, if (ConnectionUtils.enabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER").i(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
            profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                context, sharedPreferences, activeProfileId, 0
            )
            multiProfile = true
        } else if (o0_2.x(
                false,
                NamedPreferences(0, context, if (ConnectionUtils.enabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER").i(),
                "OT_ENABLE_MULTI_PROFILE"
            )
        ) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            fallbackProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                context, sharedPreferences, activeProfileId, 1
            )
            multiProfile = true
        }
        if (ConnectionUtils.enabled && multiProfile) {
            sharedPreferences = profilePreferences!!
        } else if (multiProfile) {
            sharedPreferences = fallbackProfilePreferences!!
        }
        val rawVendorData = sharedPreferences.getString("OT_CMP_VENDOR_DATA", "")
        if (!rawVendorData.isNullOrEmpty()) {
            val vendorData = JSONObject(rawVendorData)
            // k runs before the presence checks below, so any JSONException it throws escapes even
            // when those checks would have returned null. With isMobile false, its pcDataModel
            // argument is never consulted.
            val vendorDetails = k(vendorData, false, null)
            if (vendorData.has("vendorListUIData")) {
                val vendorListUiData = vendorData.getJSONObject("vendorListUIData")
                val detailsUiData = vendorListUiData.optJSONObject("vendorDetailsUIData")
                val appConfig = vendorData.optJSONObject("appConfig")
                val general = vendorListUiData.optJSONObject("general")
                if (general != null && detailsUiData != null && appConfig != null) {
                    val useRtl = general.optBoolean("useRTL")
                    // Every text defaults to '' when missing. Only showTogglesForGeneralVendors
                    // has an explicit default, false.
                    val consentPurposes = detailsUiData.optString("consentPurposes")
                    val legitimateInterestPurposes = detailsUiData.optString("legitimateInterestPurposesText")
                    val features = detailsUiData.optString("features")
                    val specialFeatures = detailsUiData.optString("specialFeatures")
                    val specialPurposes = detailsUiData.optString("specialPurposes")
                    val lifespan = detailsUiData.optString("lifespan")
                    val lifespanDay = detailsUiData.optString("lifespanDay")
                    val lifespanDays = detailsUiData.optString("lifespanDays")
                    val lifespanMonth = detailsUiData.optString("lifespanMonth")
                    val lifespanMonths = detailsUiData.optString("lifespanMonths")
                    val vendorsPolicyText = detailsUiData.optString("vendorsPolicyText")
                    val legIntClaimPolicyText = detailsUiData.optString("legIntClaimPolicyText")
                    val disclosureTitle = detailsUiData.optString("disclosureTitle")
                    val nonCookieUsageText = detailsUiData.optString("nonCookieUsageText")
                    val storageIdentifierText = detailsUiData.optString("storageIdentifierText")
                    val storageIdentifierType = detailsUiData.optString("storageIdentifierType")
                    val storagePurposes = detailsUiData.optString("storagePurposes")
                    val storageDomain = detailsUiData.optString("storageDomain")
                    val dataDeclarationText = detailsUiData.optString("dataDeclarationText")
                    val dataRetentionText = detailsUiData.optString("dataRetentionText")
                    val dataStdRetentionText = detailsUiData.optString("dataStdRetentionText")
                    val domainsUsed = detailsUiData.optString("domainsUsed")
                    val domainUse = detailsUiData.optString("domainUse")
                    val isIab2V2 = StringUtils.areEqual(appConfig.optString("templateType", ""), "IAB2V2", true)
                    val sdkListText = detailsUiData.optString("sdkListText")
                    val generalVendorsPolicyText = general.optString("generalVendorsPolicyText")
                    val showTogglesForGeneralVendors = general.optBoolean("showTogglesForGeneralVendors", false)
                    // The arguments are positional and must follow the c_2 constructor's order.
                    // Many are adjacent Strings, so type checking cannot catch a swap between
                    // them.
                    return com.lansano.otpublishers.headless.cmp.ui.datamodels.c_2(
                        useRtl, isIab2V2, vendorsPolicyText, legIntClaimPolicyText, consentPurposes,
                        legitimateInterestPurposes, specialPurposes, specialFeatures, features, lifespan,
                        lifespanDay, lifespanDays, lifespanMonth, lifespanMonths, disclosureTitle,
                        nonCookieUsageText, storagePurposes, storageDomain, storageIdentifierText,
                        storageIdentifierType, dataRetentionText, dataDeclarationText, dataStdRetentionText,
                        domainsUsed, domainUse, sdkListText, generalVendorsPolicyText,
                        showTogglesForGeneralVendors, vendorDetails
                    )
                }
            }
        }
        return null
    }

    /**
     * Applies the style from a JSON node to an existing property instead of creating one.
     * textColor, textColorDark, textAlign and fontSize are required. show is optional and becomes
     * 'false' when absent. l calls this directly, and j calls it through its helper.
     */
    @Throws(JSONException::class)
    fun n(json: JSONObject, property: ConsentTextProperty) {
        property.e = OTColorUtils.getColorForMode(e, json.getString("textColor"), json.getString("textColorDark"))
        property.f = json.optBoolean("show").toString()
        property.d = ConsentUtils.parseTextAlignment(json.getString("textAlign"))
        (property.c as ColorHolder).fontSize = json.getString("fontSize")
    }

    /**
     * Fills pcData with a category-detail h_2 and a category model for one category. It returns
     * nothing and writes its results into pcData.l_2 and pcData.n. pcUIData must exist, or the !!
     * throws NullPointerException.
     */
    @Throws(JSONException::class)
    fun o(
        pcResponseData: JSONObject,
        categoryData: JSONObject,
        pcData: com.lansano.otpublishers.headless.cmp.ui.datamodels.a_2,
        isMobile: Boolean
    ) {
        val colorMode = e
        val category = h_2()
        val pcUiData = pcResponseData.optJSONObject("pcUIData")!!
        if (pcUiData.has("general")) {
            val general = pcUiData.getJSONObject("general")
            if (general.has("backButton")) {
                val backButton = general.getJSONObject("backButton")
                // A back button found later under buttons replaces this one from general.
                category.t = r(backButton)
            }
            category.a = OTColorUtils.getColorForMode(
                colorMode, general.optString("backgroundColor"), general.optString("backgroundColorDark")
            )
            category.c = OTColorUtils.getColorForMode(
                colorMode, general.optString("toggleActiveColor"), general.optString("toggleActiveColorDark")
            )
            category.d = OTColorUtils.getColorForMode(
                colorMode, general.optString("toggleInactiveColor"), general.optString("toggleInactiveColorDark")
            )
        }
        // These empty placeholders keep the later optString reads working when styling nodes are
        // missing. t on an empty placeholder still throws JSONException, because t requires its
        // four keys.
        var itemDetailsLinks = JSONObject()
        var itemTitle = JSONObject()
        var itemDescription = JSONObject()
        var consentCheckboxInfo = JSONObject()
        if (pcUiData.has("purposeTree")) {
            val styling = pcUiData.getJSONObject("purposeTree").optJSONObject("styling")
            if (styling != null) {
                val itemTitleJson = styling.optJSONObject("itemTitle")
                if (itemTitleJson != null) {
                    itemTitle = itemTitleJson
                }
                val itemDetailsLinksJson = styling.optJSONObject("itemDetailsLinks")
                if (itemDetailsLinksJson != null) {
                    itemDetailsLinks = itemDetailsLinksJson
                }
                val itemDescriptionJson = styling.optJSONObject("itemDescription")
                if (itemDescriptionJson != null) {
                    itemDescription = itemDescriptionJson
                }
                consentCheckboxInfo = styling.optJSONObject("itemDetailsConsentCheckboxInfo") ?: JSONObject()
            }
            val title = t(itemTitle)
            val groupName = categoryData.optString("groupName")
            title.g = groupName
            // The title's font holder becomes the same object as pcData.k.z.c, so a change to
            // either ColorHolder shows through the other. The cast throws if that field is not a
            // ColorHolder.
            title.c = pcData.k.z.c as ColorHolder
            category.k = title
            val subTitle = t(itemTitle)
            subTitle.g = groupName
            category.l = subTitle
            val description = t(itemDescription)
            val groupDescription = categoryData.optString("groupDescription")
            val legalDescription = categoryData.optString("descriptionLegal")
            // descriptionLegal is used when non-empty. Otherwise groupDescription is used, and it
            // may be ''.
            description.g = if (legalDescription != null && legalDescription.length != 0) legalDescription else groupDescription
            category.m = description
            val buttons = pcUiData.optJSONObject("buttons")
            if (buttons != null && !ConsentPropertyMerger.isNullOrEmpty(buttons.optJSONObject("backButton"))) {
                val backButton = buttons.optJSONObject("backButton")!!
                category.t = r(backButton)
            }
            // styling!! throws NullPointerException when purposeTree has no styling object. d then
            // requires alwaysActiveLabel's keys when that label is present.
            category.p = d(styling!!)
            val general = pcUiData.optJSONObject("general")
            val consentLabel = t(itemDescription)
            if (general != null) {
                consentLabel.g = general.optString("consentText")
            }
            category.n = consentLabel
            val legitInterestLabel = t(itemDescription)
            if (general != null) {
                legitInterestLabel.g = general.optString("legitInterestText")
            }
            category.o = legitInterestLabel
        }
        if (pcUiData.has("links")) {
            val links = pcUiData.getJSONObject("links")
            // Three separate links are parsed from the same policyLink, so each can take its own
            // text from itemDetailsLinks. Each text's b is 0 when non-empty and 8 otherwise. This
            // replaces the b = 8 that p sets when policyLink is missing.
            val sdkListLink = p("policyLink", links)
            val vendorListLink = p("policyLink", links)
            val fullLegalLink = p("policyLink", links)
            val sdkListText = itemDetailsLinks.optString("sdkListText")
            val sdkListTextProperty = sdkListLink.p as ConsentTextProperty
            if (sdkListText != null && sdkListText.length != 0) {
                sdkListTextProperty.b = 0
            } else {
                sdkListTextProperty.b = 8
            }
            (sdkListLink.p as ConsentTextProperty).g = sdkListText
            val vendorListText = itemDetailsLinks.optString("vendorListText")
            val vendorListTextProperty = vendorListLink.p as ConsentTextProperty
            vendorListTextProperty.g = vendorListText
            if (vendorListText != null && vendorListText.length != 0) {
                vendorListTextProperty.b = 0
            } else {
                vendorListTextProperty.b = 8
            }
            val fullLegalText = itemDetailsLinks.optString("fullLegalText")
            val fullLegalTextProperty = fullLegalLink.p as ConsentTextProperty
            fullLegalTextProperty.g = fullLegalText
            if (fullLegalText != null && fullLegalText.length != 0) {
                fullLegalTextProperty.b = 0
            } else {
                fullLegalTextProperty.b = 8
            }
            category.q = sdkListLink
            category.r = vendorListLink
            category.s = fullLegalLink
        }
        // The checkbox texts are copied only off mobile. Without styling they come from the empty
        // placeholder as ''.
        if (!isMobile) {
            category.j = consentCheckboxInfo.optString("activeText")
            category.i = consentCheckboxInfo.optString("inActiveText")
            category.h = consentCheckboxInfo.optString("interactionChoiceText")
            category.g = consentCheckboxInfo.optString("subCategoryHeaderText")
        }
        // SessionStore.parseCategoryData builds the model. position, descriptionDetails and
        // generalVendorListText are then added from itemDetailsLinks, each '' when missing.
        val categoryModel = SessionStore.parseCategoryData(categoryData)
        categoryModel.g = itemDetailsLinks.optString("position")
        categoryModel.b = itemDetailsLinks.optString("descriptionDetails")
        categoryModel.n = itemDetailsLinks.optString("generalVendorListText", "")
        // pcData is written only here, after all parsing has succeeded. An exception anywhere
        // earlier therefore leaves pcData unchanged.
        pcData.l_2 = category
        pcData.n = categoryModel
    }

    /**
     * Builds a link from json[key]. A missing, non-object or empty node returns the default c0_2
     * with k_2 = 8 and b = 8 on its p. The cast assumes the default p is a ConsentTextProperty. A
     * present node uses optString throughout, so no key is required and each absent one becomes
     * ''.
     */
    fun p(key: String, json: JSONObject): c0_2 {
        val link = c0_2()
        val linkJson = json.optJSONObject(key)
        if (!ConsentPropertyMerger.isNullOrEmpty(linkJson)) {
            link.n = "true"
            link.k_2 = 0
            link.e = linkJson!!.optString("url")
            link.q = linkJson.optString("linkVoiceOverText")
            val linkText = ConsentTextProperty(2)
            linkText.g = linkJson.optString("text")
            linkText.e = OTColorUtils.getColorForMode(
                e, linkJson.optString("textColor"), linkJson.optString("textColorDark")
            )
            linkText.d = ConsentUtils.parseTextAlignment(linkJson.optString("textAlign"))
            (linkText.c as ColorHolder).fontSize = linkJson.optString("fontSize")
            link.p = linkText
            return link
        }
        link.k_2 = 8
        (link.p as ConsentTextProperty).b = 8
        return link
    }

    /**
     * Builds the close button from buttons.closeButton in one of three shapes: a text link, a text
     * button or an image icon. For example, showText true with showAsLink true sets g to true,
     * hides the text button with l = 8 and turns d to 'false'. showText false takes the icon path.
     * Without closeButton, f, i.l and h.visibility are all set to 8.
     */
    @Throws(JSONException::class)
    fun q(json: JSONObject): com.lansano.otpublishers.headless.UI.UIProperty.d_2 {
        val colorMode = e
        val closeButton = com.lansano.otpublishers.headless.UI.UIProperty.d_2()
        closeButton.d = "true"
        if (json.has("closeButton")) {
            val closeButtonJson = json.getJSONObject("closeButton")
            val showText = closeButtonJson.optBoolean("showText")
            val showAsLink = closeButtonJson.optBoolean("showAsLink")
            if (showText) {
                val textButton = com.lansano.otpublishers.headless.UI.UIProperty.c_2()
                textButton.g = closeButtonJson.optString("text")
                textButton.c = OTColorUtils.getColorForMode(
                    colorMode, closeButtonJson.optString("textColor"), closeButtonJson.optString("textColorDark")
                )
                textButton.a.fontSize = closeButtonJson.optString("fontSize")
                // A link keeps the text colour and font but skips the background colour and border
                // radius. Only the button shape reads color, colorDark and borderRadius.
                if (showAsLink) {
                    closeButton.g = true
                    textButton.l = 8
                    closeButton.d = "false"
                } else {
                    textButton.b = OTColorUtils.getColorForMode(
                        colorMode, closeButtonJson.optString("color"), closeButtonJson.optString("colorDark")
                    )
                    textButton.f = closeButtonJson.optString("borderRadius")
                }
                // In both text shapes the icon is hidden and the new text button replaces i.
                closeButton.i = textButton
                closeButton.h.visibility = 8
                return closeButton
            }
            // The icon path hides the existing text button with l = 8 and replaces h with a new
            // provider whose visibility is 0.
            val closeIcon = AccessibilityTextProvider(3, 0.toByte())
            closeIcon.visibility = 0
            closeButton.i.l = 8
            closeIcon.color = OTColorUtils.getColorForMode(
                colorMode, closeButtonJson.optString("imgcolor"), closeButtonJson.optString("imgcolorDark")
            )
            closeIcon.voiceOverText = closeButtonJson.optString("closeBtnVoiceOverText")
            closeButton.h = closeIcon
            return closeButton
        }
        closeButton.f = 8
        closeButton.i.l = 8
        closeButton.h.visibility = 8
        return closeButton
    }

    /**
     * Missing keys give '' inputs to OTColorUtils and an empty voice-over text. The mode is the
     * instance's e.
     */
    fun r(json: JSONObject): AccessibilityTextProvider {
        val backButton = AccessibilityTextProvider(3, 0.toByte())
        backButton.color = OTColorUtils.getColorForMode(e, json.optString("color"), json.optString("colorDark"))
        backButton.voiceOverText = json.optString("backBtnVoiceOverText")
        return backButton
    }

    /**
     * f records whether the key is present, as 'true' or 'false' text, and only a present key sets
     * b = 0 and the style. optString keeps every inner key optional, but getJSONObject throws when
     * the key maps to something other than an object.
     */
    @Throws(JSONException::class)
    fun s(key: String, json: JSONObject): ConsentTextProperty {
        val property = ConsentTextProperty(2)
        val present = json.has(key)
        property.f = present.toString()
        if (present) {
            val textJson = json.getJSONObject(key)
            property.b = 0
            property.g = textJson.optString("text")
            (property.c as ColorHolder).fontSize = textJson.optString("fontSize")
            property.e = OTColorUtils.getColorForMode(
                e, textJson.optString("textColor"), textJson.optString("textColorDark")
            )
            property.d = ConsentUtils.parseTextAlignment(textJson.optString("textAlign"))
        }
        return property
    }

    /**
     * Stricter than s. All four keys are required through getString, and no text or presence flag
     * is set, so callers add the text themselves.
     */
    @Throws(JSONException::class)
    fun t(json: JSONObject): ConsentTextProperty {
        val property = ConsentTextProperty(2)
        property.e = OTColorUtils.getColorForMode(e, json.getString("textColor"), json.getString("textColorDark"))
        property.d = ConsentUtils.parseTextAlignment(json.getString("textAlign"))
        (property.c as ColorHolder).fontSize = json.getString("fontSize")
        return property
    }

    /**
     * For example, e = 1 on API 23 takes the asynchronous path, while e = 0 on API 29 without the
     * tv_screen feature uses DefaultCodecFactory(16). Below API 23 the default factory is always
     * used.
     */
    @Throws(IOException::class)
    override fun createAdapter(configuration: ColorPair): CodecAdapter {
        val sdkVersion = Util.sdkVersion
        if (sdkVersion >= 23) {
            // Mode 1 always uses the asynchronous adapter; mode 0 only from API 31, or from API 28 on Amazon TV devices.
            val asynchronous = when (e) {
                1 -> true
                0 -> {
                    val context = d
                    sdkVersion >= 31 || (context != null && sdkVersion >= 28 &&
                        context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))
                }

                else -> false
            }
            if (asynchronous) {
                // focusColor must hold a TrackFormat, or the cast throws ClassCastException. Its
                // sampleMimeType gives the track type that is logged and passed to NetworkConfig.
                val trackType = Database.getTrackType((configuration.focusColor as TrackFormat).sampleMimeType)
                Logger.debug(
                    "DMCodecAdapterFactory",
                    "Creating an asynchronous MediaCodec adapter for track type " + Util.trackTypeToString(trackType)
                )
                return NetworkConfig(trackType).createAdapter(configuration)
            }
        }
        // Reached below API 23, and whenever the mode check returns false, including every e other
        // than 0 or 1.
        return DefaultCodecFactory(16).createAdapter(configuration)
    }
}
