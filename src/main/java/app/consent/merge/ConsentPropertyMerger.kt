/*
 * Fills empty fields of a publisher's own consent UI settings with values from a theme, changes
 * the own object in place and returns it, or returns the theme when there is no own object. Each
 * top-level merge for banner, button, purpose, link and filter objects passes its nested style
 * objects to shared field-level helpers, and those helpers end in mergeColorField for color
 * holders. Some fields are always copied from the theme. Blocks guarded by ConnectionUtils.enabled
 * add more theme values to a merge. The instance methods are separate from the merging: they log
 * with token replacement, wrap registrar components, pick a module version, read a measurement
 * flag by variant, decide on database compaction and build a collection.
 */
package app.consent.merge

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.g1_2
import app.components.Component
import app.components.ComponentFactory
import app.connection.ConnectionUtils
import app.encoding.ErrorLogger
import app.encoding.SourceData
import app.flags.FlagSupplier
import app.item.ItemProperty
import app.logging.LogUtils
import app.modules.VersionPolicy
import app.modules.VersionResult
import app.modules.VersionSource
import app.providers.ValueProvider
import app.registry.ComponentContainer
import app.sdk.LoggingBehavior
import app.sdk.SdkSettings
import app.sdklog.LoggerState
import app.strings.StringChecks
import app.style.ColorProperty
import app.suppliers.ValueSupplier
import app.tasks.ColorHolder
import app.text.StringUtils
import app.textops.TextOps
import app.time.Clock
import app.timing.TimeSource
import app.tracing.TracedFactory
import com.google.android.gms.internal.measurement.d9_2
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.g8
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.j9_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.l8_2
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.v9_2
import com.google.android.gms.internal.measurement.w6
import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.internal.measurement.y6_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import io.realm.CompactOnLaunchCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashSet
import java.util.Objects
import java.util.TreeMap

/**
 * Fills empty UI property values from a theme. Instances also serve as logger,
 * module version policy, flag supplier, clock and collection constructor;
 * some of these depend on [variant].
 */
class ConsentPropertyMerger(@JvmField val variant: Int) : VersionPolicy, com.google.gson.internal.n_2,
    FlagSupplier, ValueSupplier, ComponentFactory, Clock, CompactOnLaunchCallback, TimeSource, ValueProvider {

    /**
     * Holds a shared instance. It starts as null, so every reader must handle the null case.
     */
    companion object {
        @JvmField
        var instance: ConsentPropertyMerger? = null

        @JvmStatic
        fun mergeBannerProperty(
            pcUiProperty: com.lansano.otpublishers.headless.UI.UIProperty.a_2?,
            theme: com.lansano.otpublishers.headless.UI.UIProperty.a_2?
        ): com.lansano.otpublishers.headless.UI.UIProperty.a_2? {
            // If one side is null, the other side is returned unchanged, and two nulls give null.
            // Otherwise pcUiProperty is changed in place and returned, so any caller holding a
            // reference to it sees the merged values.
            if (null == pcUiProperty) return theme else if (null == theme) return pcUiProperty
            var updatedColor: String? = pcUiProperty.x
            val newColor = theme.x
            // Throughout this file, OTInternalUtils.p decides whether a value counts as empty. An own
            // value that is not empty is kept, and the theme value is used only in its place.
            updatedColor = if (OTInternalUtils.p(updatedColor))
                newColor
            else
                updatedColor
            // A chosen color goes into x and also into the theme's z object, which is then stored
            // as pcUiProperty.z. After this both objects share one z instance, and the theme's z
            // text color has changed too. For example, own x "#000" and theme x "#FFF" keep
            // "#000", and the shared z text color becomes "#000".
            updatedColor?.let { color ->
                if (!OTInternalUtils.p(color)) {
                    pcUiProperty.x = color
                    val buttonProperties = theme.z
                    buttonProperties.textColor = color
                    pcUiProperty.z = buttonProperties
                }
            }

            var updatedString: String? = pcUiProperty.a
            var newString = theme.a
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString
            updatedString?.let {
                if (!OTInternalUtils.p(it)) pcUiProperty.a = it
            }

            updatedString = pcUiProperty.m
            newString = theme.m
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString
            updatedString?.let {
                if (!OTInternalUtils.p(it)) pcUiProperty.m = it
            }

            // Each nested merge fills empty fields of pcUiProperty's nested object from the
            // theme's matching object and keeps the non-empty own ones.
            ConsentPropertyMerger.mergeTextProperties(pcUiProperty.r, theme.r)
            ConsentPropertyMerger.mergeTextProperties(pcUiProperty.q, theme.q)
            ConsentPropertyMerger.mergeBorderStyle(pcUiProperty.t, theme.t)

            // Unlike the string fields above, h is assigned even when both sides are empty.
            // requireNonNull throws NullPointerException if the chosen value is null, so an empty
            // own h needs a non-null theme h.
            var prefs = pcUiProperty.h
            val themePrefs = theme.h
            prefs =
                if (OTInternalUtils.p(prefs)) themePrefs else prefs
            Objects.requireNonNull(prefs)
            pcUiProperty.h = prefs

            ConsentPropertyMerger.mergeLabelStyle(pcUiProperty.u, theme.u)

            ConsentPropertyMerger.mergeFooterStyle(pcUiProperty.v, theme.v)
            ConsentPropertyMerger.mergeFooterStyle(pcUiProperty.w, theme.w)

            // f and g follow the same rule as h: the own value is kept unless it is empty, and a
            // null result throws before anything is stored.
            var color = pcUiProperty.f
            val themeColor = theme.f
            color = if (OTInternalUtils.p(color)) themeColor else color
            Objects.requireNonNull(color)
            pcUiProperty.f = color

            color = pcUiProperty.g
            val themeColor2 = theme.g
            color = if (OTInternalUtils.p(color)) themeColor2 else color
            Objects.requireNonNull(color)
            pcUiProperty.g = color

            ConsentPropertyMerger.mergeTextProperties(pcUiProperty.s, theme.s)

            updatedString = pcUiProperty.c
            newString = theme.c
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString
            updatedString?.let { if (!OTInternalUtils.p(it)) pcUiProperty.c = it }

            updatedString = pcUiProperty.d
            newString = theme.d
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString
            updatedString?.let { if (!OTInternalUtils.p(it)) pcUiProperty.d = it }
            // The GPC section runs only when ConnectionUtils.enabled is set. The result's y
            // becomes the theme's y object, which carries the own label text color (when that is
            // not empty) and the own color holder after the theme has filled it.
            if (ConnectionUtils.enabled) {
                val updatedGPCItemProperty = theme.y
                val newGPCItemProperty = pcUiProperty.y
                val updatedGPCHighlighLabelProperty =
                    newGPCItemProperty.labelStyle as androidx.recyclerview.widget.ConsentTextProperty

                // An empty own label color e leaves the theme label's e as it is.
                if (!OTInternalUtils.p(updatedGPCHighlighLabelProperty.e as String?)) {
                    (updatedGPCItemProperty.labelStyle as androidx.recyclerview.widget.ConsentTextProperty).e =
                        updatedGPCHighlighLabelProperty.e as String?
                }

                // The own color holder is first filled from the theme's holder and then stored in
                // the theme's label style, where it replaces the theme's holder object.
                val newColorHolder = updatedGPCHighlighLabelProperty.c as ColorHolder?
                ConsentPropertyMerger.mergeColorField(
                    newColorHolder,
                    (updatedGPCItemProperty.labelStyle as androidx.recyclerview.widget.ConsentTextProperty).c as ColorHolder?
                )
                (updatedGPCItemProperty.labelStyle as androidx.recyclerview.widget.ConsentTextProperty).c =
                    newColorHolder
                pcUiProperty.y = updatedGPCItemProperty

                // A non-null theme value replaces j, k or l even when the own value is set. A null
                // theme value leaves the own value alone.
                if (null != theme.j) pcUiProperty.j = theme.j
                if (null != theme.k) pcUiProperty.k = theme.k
                if (null != theme.l) pcUiProperty.l = theme.l
            }

            // p always comes from the theme, even when the theme's value is null or empty.
            pcUiProperty.p = theme.p

            return pcUiProperty
        }

        @JvmStatic
        fun mergeButtonProperty(
            buttonProperties: com.lansano.otpublishers.headless.UI.UIProperty.h_2?,
            theme: com.lansano.otpublishers.headless.UI.UIProperty.h_2?,
            pcButtonTextProperty: SourceData?
        ): com.lansano.otpublishers.headless.UI.UIProperty.h_2? {
            // Returns the theme, which may be null when no text color has to be written. The theme
            // must be non-null whenever pcButtonTextProperty carries a non-empty text color,
            // because its r, q and s styles are then dereferenced.
            if (null == buttonProperties) {
                // Without own properties, the theme's text entries take the button text color.
                pcButtonTextProperty?.let {
                    if (!OTInternalUtils.p(it.textColor)) {
                        val pcTextColor = it.textColor
                        (theme!!.r.p as androidx.recyclerview.widget.ConsentTextProperty).e = pcTextColor
                        (theme.q.p as androidx.recyclerview.widget.ConsentTextProperty).e = pcTextColor
                        (theme.s.p as androidx.recyclerview.widget.ConsentTextProperty).e = pcTextColor
                    }
                }
                return theme
            }

            // From here on the theme is required. It is dereferenced with !!, so a null theme
            // throws NullPointerException.
            var color: String? = buttonProperties.a
            val themeColor = theme!!.a
            color = if (OTInternalUtils.p(color)) themeColor else color
            color?.let {
                if (!OTInternalUtils.p(it)) buttonProperties.a = it
            }

            // The text color f falls back to theme.t.textColor. A chosen color is also written
            // into theme.t, and that object becomes buttonProperties.t, so the theme's t is
            // changed and shared, as in the banner merge.
            var textColor: String? = buttonProperties.f
            val themeTextColor = theme.t.textColor as String?
            textColor = if (OTInternalUtils.p(textColor)) themeTextColor else textColor
            textColor?.let {
                if (!OTInternalUtils.p(it)) {
                    buttonProperties.f = it
                    val colorProperty = theme.t
                    colorProperty.textColor = it
                    buttonProperties.t = colorProperty
                }
            }

            var c: String? = buttonProperties.c
            c = if (OTInternalUtils.p(c)) theme.c else c
            c?.let {
                if (!OTInternalUtils.p(it)) buttonProperties.c = it
            }

            var d: String? = buttonProperties.d
            d = if (OTInternalUtils.p(d)) theme.d else d
            d?.let { if (!OTInternalUtils.p(it)) buttonProperties.d = it }

            // The six text style groups k to p are merged field by field, and non-empty own values
            // win.
            ConsentPropertyMerger.mergeTextProperties(buttonProperties.k, theme.k)

            ConsentPropertyMerger.mergeTextProperties(buttonProperties.l, theme.l)

            ConsentPropertyMerger.mergeTextProperties(buttonProperties.m, theme.m)

            ConsentPropertyMerger.mergeTextProperties(buttonProperties.n, theme.n)

            ConsentPropertyMerger.mergeTextProperties(buttonProperties.o, theme.o)

            ConsentPropertyMerger.mergeTextProperties(buttonProperties.p, theme.p)

            // With the flag set, a non-empty theme p.g replaces the own p.g that the merge above
            // kept, so for this field the theme wins.
            if (ConnectionUtils.enabled && !OTInternalUtils.p(theme.p.g as String?)) {
                buttonProperties.p.g = theme.p.g as String?
            }

            // The r, q and s entries go through mergeTextEntry. An empty own text color there
            // takes pcButtonTextProperty's color before the theme's.
            buttonProperties.r =
                mergeTextEntry(buttonProperties.r, theme.r, pcButtonTextProperty)
            buttonProperties.q =
                mergeTextEntry(buttonProperties.q, theme.q, pcButtonTextProperty)
            buttonProperties.s =
                mergeTextEntry(buttonProperties.s, theme.s, pcButtonTextProperty)

            return buttonProperties
        }

        @JvmStatic
        fun mergePurposeProperty(
            pcDataHolder: com.lansano.otpublishers.headless.UI.UIProperty.i_2?,
            theme: com.lansano.otpublishers.headless.UI.UIProperty.i_2?,
            pcButtonTextProperty: SourceData?
        ): com.lansano.otpublishers.headless.UI.UIProperty.i_2? {
            // Without own data the theme is returned, and a non-empty button text color is first
            // written into the theme's S text style. In that case a null theme returns null. With
            // own data but no theme, the own data comes back unchanged.
            if (null == pcDataHolder) {
                if (null != pcButtonTextProperty && !OTInternalUtils.p(pcButtonTextProperty.textColor)) {
                    val updatedColor = pcButtonTextProperty.textColor
                    if (null == theme) return null
                    (theme.S.p as androidx.recyclerview.widget.ConsentTextProperty).e = updatedColor
                }
                return theme
            } else if (null == theme) return pcDataHolder

            // a, i and h are filled from the theme only when they are empty.
            var color: String? = pcDataHolder.a
            color = if (OTInternalUtils.p(color)) theme.a else color
            color?.let {
                if (!OTInternalUtils.p(it)) pcDataHolder.a = it
            }

            color = pcDataHolder.i
            color = if (OTInternalUtils.p(color)) theme.i else color
            color?.let {
                if (!OTInternalUtils.p(it)) pcDataHolder.i = it
            }

            color = pcDataHolder.h
            color = if (OTInternalUtils.p(color)) theme.h else color
            color?.let {
                if (!OTInternalUtils.p(it)) pcDataHolder.h = it
            }

            // j and s are copied from the theme unconditionally and overwrite the own values.
            pcDataHolder.j = theme.j
            pcDataHolder.s = theme.s

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.z, theme.z)

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.B, theme.B)

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.F, theme.F)

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.D, theme.D)

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.E, theme.E)

            // Z, X and Y take the chosen value directly, with no null or empty check on the
            // result. An empty own value is therefore replaced even by a null theme value.
            var highlight = pcDataHolder.Z
            highlight = if (OTInternalUtils.p(highlight)) theme.Z else highlight
            pcDataHolder.Z = highlight

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.A, theme.A)

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.G, theme.G)

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.H, theme.H)

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.K, theme.K)

            ConsentPropertyMerger.mergeTextProperties(pcDataHolder.C, theme.C)

            pcDataHolder.X = if (OTInternalUtils.p(pcDataHolder.X))
                theme.X
            else
                pcDataHolder.X
            pcDataHolder.Y = if (OTInternalUtils.p(pcDataHolder.Y))
                theme.Y
            else
                pcDataHolder.Y

            // S is merged with the button-text-color priority. After that, n and q are taken from
            // the theme entry regardless of the own values.
            val textEntry =
                ConsentPropertyMerger.mergeTextEntry(pcDataHolder.S, theme.S, pcButtonTextProperty)
            val themeTextEntry = theme.S
            textEntry.n = themeTextEntry.n as String?
            textEntry.q = themeTextEntry.c()
            pcDataHolder.S = textEntry

            ConsentPropertyMerger.mergeTextStyle(pcDataHolder.T, theme.T)

            // U is filled from the theme first. Then any non-null theme g replaces the own g, even
            // when that theme g is an empty string, and b always comes from the theme. For
            // example, own g "14" and theme g "16" end as "16".
            val styleHolder = pcDataHolder.U
            ConsentPropertyMerger.mergeTextStyle(styleHolder, theme.U)
            val themeStyle = theme.U.p as androidx.recyclerview.widget.ConsentTextProperty
            val newString = themeStyle.g as String?
            if (newString != null) {
                (styleHolder.p as androidx.recyclerview.widget.ConsentTextProperty).g = newString
            }
            (styleHolder.p as androidx.recyclerview.widget.ConsentTextProperty).b = themeStyle.b
            pcDataHolder.U = styleHolder

            // k is taken from the theme unconditionally.
            pcDataHolder.k = theme.k

            ConsentPropertyMerger.mergeFooterStyle(pcDataHolder.L, theme.L)
            ConsentPropertyMerger.mergeFooterStyle(pcDataHolder.M, theme.M)
            ConsentPropertyMerger.mergeFooterStyle(pcDataHolder.N, theme.N)
            // With the flag set, the merged checkbox O then gets h.e from the theme, replacing
            // whatever the merge left there.
            ConsentPropertyMerger.mergeCheckboxStyle(pcDataHolder.O, theme.O)
            if (ConnectionUtils.enabled) {
                pcDataHolder.O.h.e = theme.O.h.e
            }

            // J keeps its own border values unless they are empty, but a non-empty theme g
            // replaces its g. l is taken from the theme as it is.
            val linePropertyHolder = pcDataHolder.J
            ConsentPropertyMerger.mergeBorderStyle(linePropertyHolder, theme.J)
            if (!OTInternalUtils.p(theme.J.g as String?)) {
                linePropertyHolder.g = theme.J.g as String?
            }
            pcDataHolder.l = theme.l
            pcDataHolder.J = linePropertyHolder
            ConsentPropertyMerger.mergeBorderStyle(pcDataHolder.I, theme.I)
            ConsentPropertyMerger.mergeSubsection(pcDataHolder.P, theme.P)
            // With the flag set, P's visibility e becomes View.VISIBLE when P.b() returns true
            // after the merge, and View.GONE otherwise.
            if (ConnectionUtils.enabled) pcDataHolder.P.e = if (pcDataHolder.P.b()) View.VISIBLE else View.GONE

            // c, d and b are filled from the theme only when they are empty.
            color = pcDataHolder.c
            color = if (OTInternalUtils.p(color)) theme.c else color
            color?.let {
                if (!OTInternalUtils.p(it)) pcDataHolder.c = it
            }

            color = pcDataHolder.d
            color = if (OTInternalUtils.p(color)) theme.d else color
            color?.let {
                if (!OTInternalUtils.p(it)) pcDataHolder.d = it
            }

            color = pcDataHolder.b
            color = if (OTInternalUtils.p(color)) theme.b else color
            color?.let {
                if (!OTInternalUtils.p(it)) pcDataHolder.b = it
            }

            // y, c0 and d0 always take the theme values, as the last step before returning.
            pcDataHolder.y = theme.y
            pcDataHolder.c0 = theme.c0
            pcDataHolder.d0 = theme.d0
            return pcDataHolder
        }

        @JvmStatic
        fun mergeLinkProperty(
            linkProperty: com.lansano.otpublishers.headless.UI.UIProperty.j_2?,
            theme: com.lansano.otpublishers.headless.UI.UIProperty.j_2?
        ): com.lansano.otpublishers.headless.UI.UIProperty.j_2? {
            // A null own property returns the theme as it is. Otherwise the theme must be
            // non-null, since it is dereferenced with !!.
            if (null == linkProperty) return theme

            var color: String? = linkProperty.b as String?
            val themeColor = theme!!.b as String?
            color = if (OTInternalUtils.p(color)) themeColor else color
            color?.let {
                if (!OTInternalUtils.p(it)) linkProperty.b = it
            }

            // f falls back to the theme's u text color. A chosen color is written into theme.u,
            // which then becomes linkProperty.u, so both objects share it.
            color = linkProperty.f as String?
            val themeTextColor = (theme.u as ColorProperty).textColor as String?
            color = if (OTInternalUtils.p(color)) themeTextColor else color
            color?.let {
                if (!OTInternalUtils.p(it)) {
                    linkProperty.f = it
                    val colorProperty = theme.u as ColorProperty
                    colorProperty.textColor = it
                    linkProperty.u = colorProperty
                }
            }

            ConsentPropertyMerger.mergeTextProperties(
                linkProperty.n as androidx.recyclerview.widget.ConsentTextProperty,
                theme.n as androidx.recyclerview.widget.ConsentTextProperty
            )
            ConsentPropertyMerger.mergeTextProperties(
                linkProperty.o as androidx.recyclerview.widget.ConsentTextProperty,
                theme.o as androidx.recyclerview.widget.ConsentTextProperty
            )
            ConsentPropertyMerger.mergeTextProperties(
                linkProperty.q as androidx.recyclerview.widget.ConsentTextProperty,
                theme.q as androidx.recyclerview.widget.ConsentTextProperty
            )
            ConsentPropertyMerger.mergeFooterStyle(
                linkProperty.t as com.lansano.otpublishers.headless.UI.UIProperty.c_2,
                theme.t as com.lansano.otpublishers.headless.UI.UIProperty.c_2
            )
            ConsentPropertyMerger.mergeBorderStyle(
                linkProperty.r as androidx.recyclerview.widget.ConsentTextProperty,
                theme.r as androidx.recyclerview.widget.ConsentTextProperty
            )

            // l_2 is chosen here but stored only after d and e, and only when it is not empty.
            var updatedString: String? = linkProperty.l_2 as String?
            val newString = theme.l_2 as String?
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString

            // d and e are stored through !!. If the own value is empty and the theme's value is
            // null, a NullPointerException is thrown, and l_2, s, p and m are then left unmerged.
            var updatedString2: String? = linkProperty.d as String?
            val newString2 = theme.d as String?
            updatedString2 = if (OTInternalUtils.p(updatedString2))
                newString2
            else
                updatedString2
            linkProperty.d = updatedString2!!

            var updatedString3: String? = linkProperty.e as String?
            val newString3 = theme.e as String?
            updatedString3 = if (OTInternalUtils.p(updatedString3))
                newString3
            else
                updatedString3
            linkProperty.e = updatedString3!!

            updatedString?.let {
                if (!OTInternalUtils.p(it)) linkProperty.l_2 = it
            }

            ConsentPropertyMerger.mergeLabelStyle(
                linkProperty.s as com.lansano.otpublishers.headless.UI.UIProperty.b_2,
                theme.s as com.lansano.otpublishers.headless.UI.UIProperty.b_2
            )
            ConsentPropertyMerger.mergeTextProperties(
                linkProperty.p as androidx.recyclerview.widget.ConsentTextProperty,
                theme.p as androidx.recyclerview.widget.ConsentTextProperty
            )
            // m always comes from the theme.
            linkProperty.m = theme.m as String?
            return linkProperty
        }

        @JvmStatic
        fun mergeFilterProperty(
            filterProperty: com.lansano.otpublishers.headless.UI.UIProperty.k?,
            theme: com.lansano.otpublishers.headless.UI.UIProperty.k?,
            pcButtonTextProperty: SourceData?
        ): com.lansano.otpublishers.headless.UI.UIProperty.k? {
            // Without own filter data the theme is returned. A non-empty button text color is
            // first written into the style of the theme's k entry, which needs a non-null theme.
            // With own data, the theme must be non-null for the !! below.
            if (null == filterProperty) {
                if (null != pcButtonTextProperty && !OTInternalUtils.p(pcButtonTextProperty.textColor)) {
                    val updatedColor = pcButtonTextProperty.textColor
                    val initTextEntry = theme!!.k as androidx.room.c0_2
                    val initTextStyle = initTextEntry.p as androidx.recyclerview.widget.ConsentTextProperty
                    initTextStyle.e = updatedColor
                    initTextEntry.p = initTextStyle
                    theme.k = initTextEntry
                }
                return theme
            }

            var color: String? = filterProperty.a as String?
            val themeColor = theme!!.a as String?
            color = if (OTInternalUtils.p(color)) themeColor else color
            color?.let {
                if (!OTInternalUtils.p(it)) filterProperty.a = it
            }

            // e falls back to the theme's l_2 text color. A chosen color is written into
            // theme.l_2, which filterProperty.l_2 then shares.
            var textColor: String? = filterProperty.e as String?
            val themeTextColor = (theme.l_2 as ColorProperty).textColor as String?
            textColor = if (OTInternalUtils.p(textColor)) themeTextColor else textColor
            textColor?.let {
                if (!OTInternalUtils.p(it)) {
                    filterProperty.e = it
                    val colorProperty = theme.l_2 as ColorProperty
                    colorProperty.textColor = it
                    filterProperty.l_2 = colorProperty
                }
            }

            var text: String? = filterProperty.b as String?
            val themeText = theme.b as String?
            text = if (OTInternalUtils.p(text)) themeText else text
            text?.let {
                if (!OTInternalUtils.p(it)) filterProperty.b = it
            }

            text = filterProperty.c as String?
            val themeText2 = theme.c as String?
            text = if (OTInternalUtils.p(text)) themeText2 else text
            text?.let {
                if (!OTInternalUtils.p(it)) filterProperty.c = it
            }

            ConsentPropertyMerger.mergeTextProperties(
                filterProperty.f as androidx.recyclerview.widget.ConsentTextProperty,
                theme.f as androidx.recyclerview.widget.ConsentTextProperty
            )
            ConsentPropertyMerger.mergeTextProperties(
                filterProperty.g as androidx.recyclerview.widget.ConsentTextProperty,
                theme.g as androidx.recyclerview.widget.ConsentTextProperty
            )
            ConsentPropertyMerger.mergeTextProperties(
                filterProperty.h as androidx.recyclerview.widget.ConsentTextProperty,
                theme.h as androidx.recyclerview.widget.ConsentTextProperty
            )
            // k is merged through mergeTextEntry, so its empty text color prefers
            // pcButtonTextProperty's color over the theme's. The other groups use plain field
            // merges.
            filterProperty.k =
                ConsentPropertyMerger.mergeTextEntry(
                    filterProperty.k as androidx.room.c0_2,
                    theme.k as androidx.room.c0_2,
                    pcButtonTextProperty
                )
            ConsentPropertyMerger.mergeTextProperties(
                filterProperty.i as androidx.recyclerview.widget.ConsentTextProperty,
                theme.i as androidx.recyclerview.widget.ConsentTextProperty
            )
            ConsentPropertyMerger.mergeTextProperties(
                filterProperty.j as androidx.recyclerview.widget.ConsentTextProperty,
                theme.j as androidx.recyclerview.widget.ConsentTextProperty
            )
            return filterProperty
        }

        /**
         * Fills the entry's empty style values from the theme; an empty text color
         * takes the button text property's color first and the theme's after that.
         */
        @JvmStatic
        fun mergeTextEntry(
            tvTextEntry: androidx.room.c0_2,
            theme: androidx.room.c0_2,
            pcButtonTextProperty: SourceData?
        ): androidx.room.c0_2 {
            // Without a button text property the plain style merge is used, so only the theme can
            // fill an empty text color.
            if (null == pcButtonTextProperty) {
                ConsentPropertyMerger.mergeTextStyle(tvTextEntry, theme)
                return tvTextEntry
            }
            // Both entries' p values are cast to the text property type. A p of any other type
            // throws ClassCastException.
            val initTextStyle = tvTextEntry.p as androidx.recyclerview.widget.ConsentTextProperty
            val newTextStyle = theme.p as androidx.recyclerview.widget.ConsentTextProperty

            var updatedString: String? = initTextStyle.g as String?
            val newString = newTextStyle.g as String?
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString
            // f is set to the string "true" whenever the resulting g is not empty, including when
            // the own g was kept.
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                initTextStyle.g = updatedString
                initTextStyle.f =
                    (true).toString()
            }

            updatedString = initTextStyle.d as String?
            val newString2 = newTextStyle.d as String?
            updatedString = if (OTInternalUtils.p(updatedString))
                newString2
            else
                updatedString
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                initTextStyle.d = updatedString
            }

            // The text color comes from own e first, then the button text color, then the theme's
            // e. For example, own e empty, button "#FFFFFF" and theme "#000000" give "#FFFFFF". If
            // the button color is empty too, "#000000" is used.
            updatedString = initTextStyle.e as String?
            val updatedString2 = pcButtonTextProperty.textColor
            val newString3 = updatedString
            updatedString = if (OTInternalUtils.p(updatedString))
                updatedString2
            else
                newString3
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                initTextStyle.e = updatedString
            } else {
                updatedString = newTextStyle.e as String?
                if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                    initTextStyle.e = updatedString
                }
            }

            // The color holder is filled in place from the theme's holder. Both holders must be
            // non-null, because mergeColorField dereferences them.
            val color = initTextStyle.c as ColorHolder?
            ConsentPropertyMerger.mergeColorField(
                color,
                newTextStyle.c as ColorHolder?
            )
            initTextStyle.c = color

            tvTextEntry.p = initTextStyle

            // The entry-level alignment e is merged separately from the style's e.
            var textEntryAlignment: String? = tvTextEntry.e as String?
            val newAlignment = theme.e as String?
            textEntryAlignment = if (OTInternalUtils.p(textEntryAlignment))
                newAlignment
            else
                textEntryAlignment
            if (textEntryAlignment != null && !OTInternalUtils.p(textEntryAlignment)) {
                tvTextEntry.e = textEntryAlignment
            }

            return tvTextEntry
        }

        /**
         * Despite the parameter names, the first argument is the one that changes: its empty g, d,
         * f and e take values from the second, and mergeColorField fills its color holder. Unlike
         * mergeTextStyle, this method merges f like any other field instead of setting it to
         * "true".
         */
        @JvmStatic
        fun mergeTextProperties(theme: androidx.recyclerview.widget.ConsentTextProperty, currentTheme: androidx.recyclerview.widget.ConsentTextProperty) {
            var updatedString: String? = theme.g as String?
            val newString = currentTheme.g as String?
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                theme.g = updatedString
            }

            updatedString = theme.d as String?
            val newString2 = currentTheme.d as String?
            updatedString = if (OTInternalUtils.p(updatedString))
                newString2
            else
                updatedString
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                theme.d = updatedString
            }

            updatedString = theme.f as String?
            val newString3 = currentTheme.f as String?
            updatedString = if (OTInternalUtils.p(updatedString))
                newString3
            else
                updatedString
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                theme.f = updatedString
            }

            updatedString = theme.e as String?
            val newString4 = currentTheme.e as String?
            updatedString = if (OTInternalUtils.p(updatedString))
                newString4
            else
                updatedString
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                theme.e = updatedString
            }

            val color = theme.c as ColorHolder?
            ConsentPropertyMerger.mergeColorField(
                color,
                currentTheme.c as ColorHolder?
            )
            theme.c = color
        }

        /**
         * Fills the nested text style and the alignment of initTextStyle from newTextStyle. The
         * nested style is written back into initTextStyle.p before the alignment step.
         */
        @JvmStatic
        fun mergeTextStyle(
            initTextStyle: androidx.room.c0_2,
            newTextStyle: androidx.room.c0_2
        ) {
            val textStyle = initTextStyle.p as androidx.recyclerview.widget.ConsentTextProperty
            val initTextStyleTS = newTextStyle.p as androidx.recyclerview.widget.ConsentTextProperty

            var styleHolderProperty: String? = textStyle.g as String?
            val initTextStyleHolder = initTextStyleTS.g as String?
            styleHolderProperty = if (OTInternalUtils.p(styleHolderProperty))
                initTextStyleHolder
            else
                styleHolderProperty
            // As in mergeTextEntry, a non-empty resulting g marks f as "true".
            if (styleHolderProperty != null && !OTInternalUtils.p(styleHolderProperty)) {
                textStyle.g = styleHolderProperty
                textStyle.f =
                    (true).toString()
            }

            styleHolderProperty = textStyle.d as String?
            val newTextStyleTS = initTextStyleTS.d as String?
            styleHolderProperty = if (OTInternalUtils.p(styleHolderProperty))
                newTextStyleTS
            else
                styleHolderProperty
            if (styleHolderProperty != null && !OTInternalUtils.p(styleHolderProperty)) {
                textStyle.d = styleHolderProperty
            }

            styleHolderProperty = textStyle.e as String?
            val initStyleHolderProperty = initTextStyleTS.e as String?
            styleHolderProperty = if (OTInternalUtils.p(styleHolderProperty))
                initStyleHolderProperty
            else
                styleHolderProperty
            if (styleHolderProperty != null && !OTInternalUtils.p(styleHolderProperty)) {
                textStyle.e = styleHolderProperty
            }

            val updatedColor = textStyle.c as ColorHolder?
            ConsentPropertyMerger.mergeColorField(
                updatedColor,
                initTextStyleTS.c as ColorHolder?
            )
            textStyle.c = updatedColor

            initTextStyle.p = textStyle

            // The outer alignment e is merged last, after p has been stored.
            var alignment = initTextStyle.e as String?
            val initAlignment = newTextStyle.e as String?
            alignment = if (OTInternalUtils.p(alignment))
                initAlignment
            else
                alignment
            if (alignment != null && !OTInternalUtils.p(alignment)) {
                initTextStyle.e = alignment
            }
        }

        /**
         * Only e and the color holder are merged for borders. g, d and f keep their own values.
         */
        @JvmStatic
        fun mergeBorderStyle(
            borderStyle: androidx.recyclerview.widget.ConsentTextProperty,
            fileDetailBorderStyle: androidx.recyclerview.widget.ConsentTextProperty
        ) {
            var linePropertyHolder: String? = borderStyle.e as String?
            val linePropertyHolderNew = fileDetailBorderStyle.e as String?
            linePropertyHolder = if (OTInternalUtils.p(linePropertyHolder))
                linePropertyHolderNew
            else
                linePropertyHolder
            if (linePropertyHolder != null && !OTInternalUtils.p(linePropertyHolder)) {
                borderStyle.e = linePropertyHolder
            }

            val dot = borderStyle.c as ColorHolder?
            ConsentPropertyMerger.mergeColorField(
                dot,
                fileDetailBorderStyle.c as ColorHolder?
            )
            borderStyle.c = dot
        }

        /**
         * Fills textTheme from closeButton: f, b and the c value are kept unless they are empty, n
         * always takes closeButton's value, and the color holder a is filled in place. With
         * ConnectionUtils.enabled, g and a(...) are then set unconditionally from closeButton's
         * b() and d().
         */
        @JvmStatic
        fun mergeFooterStyle(
            textTheme: com.lansano.otpublishers.headless.UI.UIProperty.c_2,
            closeButton: com.lansano.otpublishers.headless.UI.UIProperty.c_2
        ) {
            var updatedString: String? = textTheme.f
            val closeButtonString = closeButton.f
            updatedString = if (OTInternalUtils.p(updatedString))
                closeButtonString
            else
                updatedString
            updatedString?.let { if (!OTInternalUtils.p(it)) textTheme.f = it }

            var linePropertyHolder: String? = textTheme.b
            val borderStyleString = closeButton.b
            linePropertyHolder = if (OTInternalUtils.p(linePropertyHolder))
                borderStyleString
            else
                linePropertyHolder
            linePropertyHolder?.let { if (!OTInternalUtils.p(it)) textTheme.b = it }

            // c is read through c() and written through c, so the accessor's result decides
            // whether the value counts as empty.
            var dot: String? = textTheme.c()
            val newDot = closeButton.c()
            dot = if (OTInternalUtils.p(dot))
                newDot
            else
                dot
            dot?.let { if (!OTInternalUtils.p(it)) textTheme.c = it }

            textTheme.n = closeButton.n

            val updatedvalue = textTheme.a
            ConsentPropertyMerger.mergeColorField(updatedvalue, closeButton.a)
            textTheme.a = updatedvalue

            if (ConnectionUtils.enabled) {
                textTheme.g = closeButton.b()
                textTheme.a(closeButton.d())
            }
        }

        /**
         * Checks if an object exists and returns it else returns null
         *
         * @param name - Name of object
         */
        @JvmStatic
        fun getJsonObject(name: String?, jsonObject: JSONObject): JSONObject? {
            // Returns null when the key is missing. If the value exists but is not a JSON object,
            // getJSONObject throws JSONException, which is logged through ErrorLogger and turned
            // into null.
            return try {
                if (jsonObject.has(name)) jsonObject.getJSONObject(name) else null
            } catch (e: JSONException) {
                ErrorLogger.log("getObject failed: ", e, 6, "JSONUtils")
                null
            }
        }

        /**
         * Writes vendor defaults into dataHolder only where its own values are empty, except b,
         * which any non-empty vendor q overwrites. For example, an empty c.g and vendor e "#333"
         * give c.g "#333" and c.f "true". A c.g that is already set leaves both fields alone.
         */
        @JvmStatic
        fun applyVendorDefaults(
            vendorDefaults: g1_2,
            dataHolder: com.lansano.otpublishers.headless.UI.UIProperty.g_2
        ) {
            val textEntry = dataHolder.c
            if (OTInternalUtils.p(textEntry.g as String?) && !OTInternalUtils.p(vendorDefaults.e as String?)) {
                textEntry.g = vendorDefaults.e as String?
                textEntry.f =
                    (true).toString()
                dataHolder.c = textEntry
            }

            val textEntry1 = dataHolder.e
            if (OTInternalUtils.p(textEntry1.g as String?) && !OTInternalUtils.p(vendorDefaults.k_2 as String?)) {
                textEntry1.g = vendorDefaults.k_2 as String?
                textEntry1.f =
                    (true).toString()
                dataHolder.e = textEntry1
            }

            val textEntry2 = dataHolder.g
            if (OTInternalUtils.p(textEntry2.g as String?) && !OTInternalUtils.p(vendorDefaults.n as String?)) {
                textEntry2.g = vendorDefaults.n as String?
                textEntry2.f =
                    (true).toString()
                dataHolder.g = textEntry2
            }

            val textEntry3 = dataHolder.n
            // For n, a() decides whether the entry counts as empty, while the vendor value is
            // written to c.
            if (OTInternalUtils.p(textEntry3.a()) && !OTInternalUtils.p(vendorDefaults.p as String?)) {
                textEntry3.c = vendorDefaults.p as String?
                dataHolder.n = textEntry3
            }
            val vendorText = vendorDefaults.q as String?
            if (!OTInternalUtils.p(vendorText)) {
                dataHolder.b = vendorText
            }
        }

        /**
         * The second argument's g wins whenever it is not empty. It overrides defaultStyle.g
         * rather than only filling it.
         */
        @JvmStatic
        fun mergeStyleDefaults(
            defaultStyle: androidx.recyclerview.widget.ConsentTextProperty,
            updatedStyle: androidx.recyclerview.widget.ConsentTextProperty
        ) {
            var updatedString: String? = updatedStyle.g as String?
            updatedString?.let {
                if (!OTInternalUtils.p(it)) defaultStyle.g = it
            }

            updatedString = defaultStyle.d as String?
            updatedString?.let {
                if (!OTInternalUtils.p(it)) defaultStyle.d = it
            }

            updatedString = defaultStyle.e as String?
            updatedString?.let {
                if (!OTInternalUtils.p(it)) defaultStyle.e = it
            }

            defaultStyle.c = defaultStyle.c as ColorHolder?
        }

        /**
         * The first holder's c, f, d, b and a are filled from the second only when they are empty.
         * i is the exception: any non-empty i from the second replaces it.
         */
        @JvmStatic
        fun mergeLabelStyle(
            labelPropertyHolder: com.lansano.otpublishers.headless.UI.UIProperty.b_2,
            labelPropertyHolderNew: com.lansano.otpublishers.headless.UI.UIProperty.b_2
        ) {
            var updatedString: String? = labelPropertyHolder.c
            val newString = labelPropertyHolderNew.c
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString
            updatedString?.let {
                if (!OTInternalUtils.p(it)) labelPropertyHolder.c = it
            }

            updatedString = labelPropertyHolder.f
            updatedString = if (OTInternalUtils.p(updatedString))
                labelPropertyHolderNew.f
            else
                updatedString
            updatedString?.let {
                if (!OTInternalUtils.p(it)) labelPropertyHolder.f = it
            }

            updatedString = labelPropertyHolder.d
            updatedString = if (OTInternalUtils.p(updatedString))
                labelPropertyHolderNew.d
            else
                updatedString
            updatedString?.let {
                if (!OTInternalUtils.p(it)) labelPropertyHolder.d = it
            }

            updatedString = labelPropertyHolder.b
            updatedString = if (OTInternalUtils.p(updatedString))
                labelPropertyHolderNew.b
            else
                updatedString
            updatedString?.let {
                if (!OTInternalUtils.p(it)) labelPropertyHolder.b = it
            }

            updatedString = labelPropertyHolder.a
            updatedString = if (OTInternalUtils.p(updatedString))
                labelPropertyHolderNew.a
            else
                updatedString
            updatedString?.let {
                if (!OTInternalUtils.p(it)) labelPropertyHolder.a = it
            }

            val i = labelPropertyHolderNew.i
            if (!OTInternalUtils.p(i)) labelPropertyHolder.i = i
        }


        /**
         * Of the values handled here, only g takes anything from pcToggleStyle. It is set from
         * pcToggleStyle.b() when that is not empty, which replaces the own g.
         */
        @JvmStatic
        fun mergeToggleStyle(
            updatedStyle: com.lansano.otpublishers.headless.UI.UIProperty.c_2,
            pcToggleStyle: com.lansano.otpublishers.headless.UI.UIProperty.c_2
        ) {
            var updatedString: String? = updatedStyle.f
            if (updatedString != null && !OTInternalUtils.p(updatedString)) updatedStyle.f = updatedString

            updatedString = updatedStyle.b
            if (updatedString != null && !OTInternalUtils.p(updatedString)) updatedStyle.b = updatedString

            updatedString = pcToggleStyle.b()
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                updatedStyle.g = updatedString
            }

            val newAlpha = updatedStyle.a
            updatedStyle.a = newAlpha
        }

        @JvmStatic
        fun mergeCheckboxStyle(
            updatedCheckboxStyle: com.lansano.otpublishers.headless.UI.UIProperty.d_2,
            pcCheckboxStyle: com.lansano.otpublishers.headless.UI.UIProperty.d_2
        ) {
            val initTextStyle = updatedCheckboxStyle.i
            val newTextStyle = pcCheckboxStyle.i
            // The nested i style is merged as a footer style first, and h and b are filled after
            // that.
            mergeFooterStyle(initTextStyle, newTextStyle)

            // h is copied only when the own value is blank and the source value is not
            // empty.
            if (StringChecks.isBlankValue(initTextStyle.h) && !OTInternalUtils.p(newTextStyle.h)) {
                initTextStyle.h = newTextStyle.h
            }

            var updatedString: String? = initTextStyle.b
            val newString = newTextStyle.b
            updatedString = if (OTInternalUtils.p(updatedString))
                newString
            else
                updatedString
            if (updatedString != null && !OTInternalUtils.p(updatedString)) initTextStyle.b =
                updatedString

            // The merged i is stored back before the checkbox's top-level fields are handled.
            updatedCheckboxStyle.i = initTextStyle

            updatedString = updatedCheckboxStyle.e
            updatedString = if (OTInternalUtils.p(updatedString))
                pcCheckboxStyle.e
            else
                updatedString
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                updatedCheckboxStyle.e = updatedString
            }

            // These four fields are overwritten rather than filled: any non-empty source value
            // replaces the own one.
            if (!OTInternalUtils.p(pcCheckboxStyle.c)) {
                updatedCheckboxStyle.c = pcCheckboxStyle.c
            }
            if (!OTInternalUtils.p(pcCheckboxStyle.b)) {
                updatedCheckboxStyle.b = pcCheckboxStyle.b
            }
            if (!OTInternalUtils.p(pcCheckboxStyle.a)) {
                updatedCheckboxStyle.a = pcCheckboxStyle.a
            }
            if (!OTInternalUtils.p(pcCheckboxStyle.d)) {
                updatedCheckboxStyle.d = pcCheckboxStyle.d
            }

            // Because this runs last, a non-empty source i.g overrides the g that mergeFooterStyle
            // may have set under the flag.
            if (!OTInternalUtils.p(pcCheckboxStyle.i.g)) {
                updatedCheckboxStyle.i.g = pcCheckboxStyle.i.g
            }
        }

        /**
         * The value read through a() is written to c when it is not empty, falling back to the
         * other subsection's a(). b is filled only when it is empty.
         */
        @JvmStatic
        fun mergeSubsection(
            subsection: com.lansano.otpublishers.headless.UI.UIProperty.e_2,
            properties: com.lansano.otpublishers.headless.UI.UIProperty.e_2
        ) {
            var updatedString: String? = subsection.a()
            val textColor = properties.a()
            updatedString = if (OTInternalUtils.p(updatedString)) {
                textColor
            } else {
                updatedString
            }

            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                subsection.c = updatedString
            }

            updatedString = subsection.b
            val linkColor = properties.b
            updatedString = if (OTInternalUtils.p(updatedString))
                linkColor
            else
                updatedString
            if (updatedString != null && !OTInternalUtils.p(updatedString)) {
                subsection.b = updatedString
            }
        }

        /**
         * Despite the names, the value moves from toJSON into fromJSON. When toJSON has the key,
         * optString's string form of its value is put into fromJSON and replaces any existing
         * entry. For example, toJSON {"k":5} leaves fromJSON with "k":"5". A missing key changes
         * nothing.
         */
        @JvmStatic
        fun copyStringField(key: String?, fromJSON: JSONObject, toJSON: JSONObject) {
            if (toJSON.has(key)) {
                try {
                    fromJSON.put(key, toJSON.optString(key))
                } catch (e: JSONException) {
                    LogUtils.log(
                        e,
                        StringUtils.concat("Error in parsing data. key = ", key, "Error message : "),
                        6,
                        "JSONUtils"
                    )
                }
            }
        }

        /**
         * Both holders must be non-null, because the !! dereferences throw otherwise. Only
         * colorHolder changes: an empty color there takes dataHolder's non-empty color.
         */
        @JvmStatic
        fun mergeColorField(
            colorHolder: ColorHolder?,
            dataHolder: ColorHolder?
        ) {
            var color: String? = colorHolder!!.color as String?
            val newColor = dataHolder!!.color as String?
            color = if (OTInternalUtils.p(color))
                newColor
            else
                color
            if (color != null && !OTInternalUtils.p(color)) {
                colorHolder.color = color
            }
        }

        /**
         * Util function to check if a JSONArray is without objects or content
         */
        @JvmStatic
        fun isEmptyArray(jsonArray: JSONArray?): Boolean {
            // A null array counts as empty, so callers need no separate null check.
            return jsonArray == null || jsonArray.length() == 0
        }

        /**
         * Util function to check if JSONObject is without items
         */
        @JvmStatic
        fun isEmptyObject(jsonObject: JSONObject?): Boolean {
            // A null object and {} both return true.
            return jsonObject == null || jsonObject.length() == 0
        }
    }

    /**
     * Nothing is printed unless SdkSettings enables the behavior. Each entry in
     * LoggerState.stringsToReplace is then replaced in the message while this instance's lock is
     * held, so tokens registered through registerAccessToken are swapped for their stored
     * replacement text.
     */
    fun log(behavior: LoggingBehavior?, priority: Int, tag: String, string: String) {
        var message = string
        if (SdkSettings.isLoggingBehaviorEnabled(behavior)) {
            synchronized(this) {
                for (entry in LoggerState.stringsToReplace.entries) {
                    message = TextOps.replace(message, entry.key as String, entry.value as String, false)
                }
            }
            // The tag gets the "FacebookSDK." prefix unless it already starts with it, so "Graph"
            // becomes "FacebookSDK.Graph".
            Log.println(
                priority,
                if (!TextOps.startsWith(tag, "FacebookSDK.", false)) "FacebookSDK.".plus(tag) else tag,
                message
            )
            // For DEVELOPER_ERRORS, the stack trace of a new exception is printed to standard
            // error, which shows where the log call came from.
            if (behavior == LoggingBehavior.DEVELOPER_ERRORS) {
                Exception().printStackTrace()
            }
        }
    }

    /**
     * Shorthand that logs at Log.DEBUG.
     */
    fun log(behavior: LoggingBehavior?, tag: String, string: String) {
        log(behavior, Log.DEBUG, tag, string)
    }

    /**
     * The format string is expanded only when the behavior is enabled, so disabled logging skips
     * the formatting work. log checks the flag again.
     */
    fun logFormatted(behavior: LoggingBehavior?, tag: String, format: String?, vararg args: Any?) {
        if (SdkSettings.isLoggingBehaviorEnabled(behavior)) {
            log(behavior, Log.DEBUG, tag, java.lang.String.format(format, *args))
        }
    }

    /** Rebuilds every named component with a factory that carries its name. */
    fun wrapComponents(registrar: ComponentRegistrar): List<*> {
        // Order is kept, and components without a name are added unchanged. Each named component
        // is rebuilt with all its original settings except the factory, which becomes a
        // TracedFactory wrapping the original component. registrar.components is cast to
        // List<Component>, so an element of another type fails when the loop reads it.
        val list = ArrayList<Any>()
        for (component in registrar.components as List<Component>) {
            var current = component
            val name = current.name
            if (name != null) {
                val factory = TracedFactory(0, name, current)
                current = Component(
                    name,
                    current.providedInterfaces,
                    current.dependencies,
                    current.instantiation,
                    current.type,
                    factory,
                    current.publishedEvents
                )
            }
            list.add(current)
        }
        return list
    }

    @Synchronized
    fun registerAccessToken(accessToken: String) {
        // The token is registered for replacement only when INCLUDE_ACCESS_TOKENS logging is off.
        // When it is on, tokens appear in the log output as they are. The inner lock is on the
        // same instance as @Synchronized, which is reentrant, and it matches the lock that log
        // holds while reading the map.
        if (!SdkSettings.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)) {
            synchronized(this) {
                LoggerState.stringsToReplace.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    /**
     * Delegates the creation of the component for this container to the analytics connector
     * registrar's lambda.
     */
    override fun create(container: ComponentContainer): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    // Each variant reads a different measurement flag.
    override fun get(): Any {
        // Each branch first calls get() on the holder's e and then reads and returns the flag
        // value. Any variant outside 23 to 28 uses the default branch.
        when (variant) {
            23 -> {
                i7_2.e.get()
                return k7_2.a.a() as Boolean
            }
            24 -> {
                d9_2.e.get()
                return f9_2.a.a() as Boolean
            }
            25 -> {
                j9_2.e.get()
                return l9_2.a.a() as Boolean
            }
            26 -> {
                l8_2.e.get()
                return n8_2.b.a() as Boolean
            }
            27 -> {
                w6.e.get()
                // This variant returns an Int built from a Long. toInt keeps only the low 32 bits,
                // so values outside the Int range change.
                return (y6_2.U.a() as Long).toInt()
            }
            28 -> {
                g8.e.get()
                return i8_2.a.a() as Boolean
            }
            else -> {
                v9_2.e.get()
                return w9_2.a.a() as Boolean
            }
        }
    }

    /**
     * Wall-clock time, which can move backwards when the device clock is changed.
     */
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    // Selection is 0 when neither version exists, -1 when the local version is at least the remote one, else 1.
    override fun selectModule(context: Context, moduleId: String, versions: VersionSource): VersionResult {
        val result = VersionResult()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        val localVersion = result.localVersion
        var selection = 1
        var comparedVersion = 0
        val remoteVersion: Int
        // A missing local version (0) makes the remote lookup run with the flag true; otherwise it
        // runs with false.
        if (localVersion != 0) {
            remoteVersion = versions.getRemoteVersion(context, moduleId, false)
            result.remoteVersion = remoteVersion
        } else {
            remoteVersion = versions.getRemoteVersion(context, moduleId, true)
            result.remoteVersion = remoteVersion
        }
        val local = result.localVersion
        // For example, local 0 and remote 0 give 0. Local 0 and remote 4 compare 0 with 4 and give
        // 1. Local 5 and remote 3 give -1, and local 3 and remote 5 give 1.
        if (local == 0) {
            if (remoteVersion == 0) {
                selection = 0
                result.selection = selection
                return result
            }
        } else {
            comparedVersion = local
        }
        if (comparedVersion >= remoteVersion) {
            selection = -1
        }
        result.selection = selection
        return result
    }

    // Compacts files larger than 50 MB of which less than half is in use.
    override fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean {
        // Both conditions must hold, and the size check is strict. For example, 104857600 total
        // bytes with 41943040 used is a ratio of 0.4, so it compacts, while a total of exactly
        // 52428800 never compacts. Because && short-circuits, the division only runs once
        // totalBytes is above the limit, never with zero.
        return totalBytes > 52428800L && usedBytes.toDouble() / totalBytes < 0.5
    }

    override fun x(): Any {
        // Variant 7 yields an insertion-ordered LinkedHashSet. Every other variant yields a
        // TreeMap ordered by key, which needs keys that are Comparable with each other.
        return when (variant) {
            7 -> LinkedHashSet<Any>()
            else -> TreeMap<Any, Any>()
        }
    }
}
