/*
 * Collects unrelated helpers behind one abstract barcode writer: SdkUtils turns the boolean
 * modules a subclass produces into a scaled BitMatrix, and its companion holds static tools that
 * keep no state between calls apart from the public flag field. The tools fall into groups. There
 * are argument and index checks and Graph API batch parsing, where parseResponses feeds each entry
 * to parseSingleResponse. selectEncodation prices modes and ranks them through computeMinCost. TV
 * consent buttons are styled by styleButtonState and styleButton, which hand bordered cases to
 * applyButtonDrawable and read colours through parseColorSafe. The rest are Compose modifiers and
 * widgets, Apollo response reading and kotlin-reflect helpers.
 */
@file:OptIn(com.apollographql.apollo3.annotations.ApolloInternal::class)

package app.jalrinia

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import coil.size.Dimension

import colors.ColorPair

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Executable
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.readAny
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.facebook.internal.Utility

import com.google.android.gms.tasks.Task
import com.google.common.base.Strings
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix

import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.UiEventListener
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.OTHtmlTagHandler
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TVDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperties
import com.lansano.otpublishers.headless.UI.UIProperty.VendorDetailsProperty
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.DisclosureViewHolder
import com.telvidor.main.R

import helpers.ConsentUtils

import icons.IconDefaults

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.util.AbstractList
import java.util.Arrays
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.regex.Pattern

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

import app.screen.GetScreenQuery
import queries.adapter.GetScreenQuery_ResponseAdapter

import theme.AppPalette
import theme.LocalAppColors
import theme.containerColor
import theme.disabledContainerColor
import theme.disabledContentColor
import theme.isAppInDarkTheme

/**
 * Base for a one-dimensional barcode Writer: a subclass turns text into modules through
 * encodeContents and may change defaultMargin, while encode validates the input and draws the
 * result.
 */
abstract class SdkUtils : Writer, KMappedMarker {

    /**
     * Returns one entry per module, left to right; encode paints each true entry as a full-height
     * bar and leaves false entries blank, so the array length sets how many modules wide the code
     * is.
     */
    abstract fun encodeContents(contents: String): BooleanArray

    abstract fun findAccessorMethod(clazz: Class<*>, field: Field): Method

    abstract fun findConstructor(clazz: Class<*>): Constructor<*>

    /**
     * Quiet-zone width in modules that encode uses when the hints carry no MARGIN entry;
     * subclasses may override it.
     */
    open fun defaultMargin(): Int {
        return 10
    }

    abstract fun getEnumNames(clazz: Class<*>): Array<String>

    abstract fun isSupportedClass(clazz: Class<*>): Boolean

    /**
     * Scales the modules to fill the requested size: each module becomes multiple pixels wide,
     * where multiple is the output width divided by modules plus margin, and the leftover width is
     * split on both sides. Example: 20 modules, margin 10 and width 100 give fullWidth 30,
     * multiple 3 and left padding (100 - 60) / 2 = 20, so the bars start at x = 20 and cover 60
     * pixels. A width below fullWidth is raised to it.
     */
    override fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>
    ): BitMatrix {
        // Empty text is refused before encodeContents is called, so subclasses never see it.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        // Zero sizes pass; below they are raised to fullWidth pixels wide and one pixel high.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Negative size is not allowed. Input: " + width + "x" + height)
        }
        val defaultMargin = defaultMargin()
        // The MARGIN hint is read through toString and parsed, so it may be an Integer or a
        // numeric String; anything else throws NumberFormatException.
        val sidesMargin = if (hints.containsKey(EncodeHintType.MARGIN)) {
            Integer.parseInt(hints[EncodeHintType.MARGIN].toString())
        } else {
            defaultMargin
        }
        val code = encodeContents(contents)
        val inputWidth = code.size
        // The margin is counted once in total here, not per side; it only lowers the scale factor,
        // and the real padding comes from whatever width is left.
        val fullWidth = sidesMargin + inputWidth
        val outputWidth = Math.max(width, fullWidth)
        val outputHeight = Math.max(1, height)
        // Integer division: a width that is not a whole multiple of fullWidth leaves the remainder
        // as extra padding, e.g. width 95 with fullWidth 30 still gives multiple 3.
        val multiple = outputWidth / fullWidth
        // Halving an odd remainder drops the extra pixel on the left, so with width 95 and 20
        // modules the left padding is 17 and the right 18.
        var leftPadding = (outputWidth - inputWidth * multiple) / 2
        val output = BitMatrix(outputWidth, outputHeight)
        var inputX = 0
        // leftPadding doubles as the x position of the current module and moves on by multiple
        // after every module, bar or not.
        while (inputX < inputWidth) {
            if (code[inputX]) {
                output.setRegion(leftPadding, 0, multiple, outputHeight)
            }
            inputX++
            leftPadding += multiple
        }
        return output
    }

    companion object {
        @JvmField
        var flag: Boolean = false

        const val NINE = 9
        const val SIX = 6
        const val TEN = 10
        const val FIVE = 5
        const val FIFTEEN = 15
        const val FORTY_EIGHT = 48

        /**
         * Returns the name unchanged when it is made only of letters, digits and underscores and
         * is not a keyword; otherwise wraps it in backticks. Examples: foo_1 stays foo_1, class
         * becomes `class`, my-name becomes `my-name`. isLetterOrDigit accepts Unicode letters too,
         * and an empty name passes the all check and comes back empty.
         */
        @JvmStatic
        fun escapeIdentifier(name: Name): String {
            val n = name.asString()
            // Keywords are tested first because they also pass the character test below and would
            // otherwise be returned bare.
            if (n in KeywordStringsGenerated.KEYWORDS) {
                return "`" + name.asString() + "`"
            }

            if (n.all { it.isLetterOrDigit() || it == '_' }) {
                return name.asString()
            }

            return "`" + name.asString() + "`"
        }

        /**
         * Joins the escaped segments with dots, e.g. [app, class] becomes app.`class`; an empty
         * list gives an empty string. The dot depends on whether the builder already holds text,
         * so a leading segment that escapes to nothing adds no dot before the next one.
         */
        @JvmStatic
        fun joinNames(fqName: List<Name>): String {
            return buildString {
                for (name in fqName) {
                    if (isNotEmpty()) {
                        append(".")
                    }

                    append(escapeIdentifier(name))
                }
            }
        }

        /**
         * Builds a dynamic proxy that implements the annotation interface and answers each member
         * method from values by name. The caller must supply a value for every member that will be
         * read, and must list in methods every member that equals should compare. hashCode and
         * toString are computed once, on first use, from values alone.
         */
        @JvmStatic
        fun createAnnotationInstance(
            annotationClass: Class<*>,
            values: Map<String, Any>,
            methods: List<Method>
        ): Any {
            // Each entry adds (127 * name hash) xor value hash, and the sum ignores order, so
            // equal maps give equal hashes whatever their iteration order; Int overflow wraps.
            val hashCode = lazy {
                values.entries.sumOf { (key, value) -> (127 * key.hashCode()) xor value.hashCode() }
            }
            // Renders as @ plus the canonical class name and key=value pairs in map order, e.g.
            // @com.example.Tag(id=3, name=x).
            val toString = lazy {
                buildString {
                    append('@')
                    append(annotationClass.canonicalName)
                    values.entries.joinTo(this, separator = ", ", prefix = "(", postfix = ")") { (key, value) ->
                        "$key=$value"
                    }
                }
            }
            return Proxy.newProxyInstance(
                annotationClass.classLoader, arrayOf(annotationClass),
                InvocationHandler { _, method, args ->
                    when (method.name) {
                        "annotationType" -> annotationClass
                        "toString" -> toString.value
                        "hashCode" -> hashCode.value
                        else -> {
                            // Among the handled methods only equals takes an argument, so other
                            // stays null for the member reads below.
                            val other = args?.singleOrNull()
                            if (method.name == "equals" && args?.size == 1) {
                                // Two instances are equal when the other is an annotation of the
                                // same class and every listed member returns a value equal to
                                // ours; a member absent from values compares as null.
                                other is Annotation && other.annotationClass.java == annotationClass &&
                                    methods.all { values[it.name] == it.invoke(other) }
                            } else {
                                // Any other method, including a member with no entry in values,
                                // fails with IllegalStateException instead of returning a default.
                                values[method.name] ?: throw IllegalStateException("Method is not supported: $method")
                            }
                        }
                    }
                }
            )
        }

        /**
         * The value is rendered with its toString at the start of the message, and null renders as
         * the word null.
         */
        @JvmStatic
        fun notSaveableMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. " +
                "Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        /**
         * Takes the message before the condition, unlike the overloads below; a false expression
         * throws IllegalStateException, whose message is null when errorMessage is.
         */
        @JvmStatic
        fun checkState(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        /**
         * Throws IllegalArgumentException with no message, so only the stack trace points to the
         * condition that failed.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Throws NullPointerException carrying errorMessage but does not return the value, so
         * callers still need their own cast or !! afterwards.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, errorMessage: String?) {
            if (value == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * Accepts 0 until size, as for reading an element. A negative index is reported before the
         * size is looked at, so index -1 with size -1 gives an IndexOutOfBoundsException about the
         * index, while index 0 with size -1 gives IllegalArgumentException for the size.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index in 0 until size) {
                return
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                // lenientFormat fills each %s in order, e.g. index 5 and size 3 give "index (5)
                // must be less than size (3)".
                Strings.lenientFormat(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            } else {
                Strings.lenientFormat(
                    "%s (%s) must not be negative",
                    "index",
                    index
                )
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * The single value fills the first %s of the template, e.g. "%s must be positive" with -3
         * gives "-3 must be positive"; formatting runs only when the check fails.
         */
        @JvmStatic
        fun checkArgument(value: Long, expression: Boolean, errorMessageTemplate: String?) {
            if (!expression) {
                throw IllegalArgumentException(Strings.lenientFormat(errorMessageTemplate, value))
            }
        }

        /**
         * Builds text for a position outside 0..size. A negative position wins over a negative
         * size; otherwise the position must be too large, and the message says so.
         */
        @JvmStatic
        fun positionMessage(index: Int, size: Int, desc: String): String {
            return when {
                index < 0 -> Strings.lenientFormat("%s (%s) must not be negative", desc, index)
                size < 0 -> throw IllegalArgumentException("negative size: " + size)
                else -> Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        /**
         * Positions run from 0 to size inclusive, one further than element indexes: with size 3,
         * index 3 passes and 4 throws.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(positionMessage(index, size, "index"))
            }
        }

        /**
         * Requires 0 <= start <= end <= size. The message names the first thing wrong: start
         * outside 0..size, then end outside it, then their order. Start 2, end 1 and size 5 give
         * "end index (1) must not be less than start index (2)".
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            when {
                start < 0 || end < start || end > size -> throw IndexOutOfBoundsException(
                    when {
                        start < 0 || start > size -> positionMessage(start, size, "start index")
                        end < 0 || end > size -> positionMessage(end, size, "end index")
                        else -> Strings.lenientFormat(
                            "end index (%s) must not be less than start index (%s)",
                            end,
                            start
                        )
                    }
                )
            }
        }

        /**
         * Adds the string's hash and multiplies by 31, so the order of combining matters;
         * combineHash(0, "a") is (0 + 97) * 31 = 3007, and overflow wraps silently.
         */
        @JvmStatic
        fun combineHash(currentHash: Int, nextObjectHash: String) =
            (currentHash + nextObjectHash.hashCode()) * 31

        /**
         * Closes the resource the way use does. With no pending failure a close exception
         * propagates; with one, the close exception is attached to cause as suppressed so cause
         * stays the primary error. cause itself is not thrown here, so the caller must rethrow it.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            when {
                // A null resource needs nothing closed.
                closeable == null -> {}
                cause == null -> closeable.close()
                else -> try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        /**
         * Reads LocalContext, so it must run inside composition. Owners that expose a default
         * factory get a Hilt factory wrapping that factory; any other owner gets null.
         */
        @Composable
        @JvmStatic
        fun createViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
            return if (owner is HasDefaultViewModelProviderFactory) {
                HiltViewModelFactory(LocalContext.current, owner.defaultViewModelProviderFactory)
            } else {
                null
            }
        }

        /**
         * Turns one batch entry, an object with "code" and "body", into a GraphResponse. An error
         * is found from an "error" object in the body, from error_code, error_msg or error_reason
         * fields, or else from a code outside 200 to 299; in each case the SDK builds the error
         * from the whole entry. A found error may also clear or renew the current access token.
         * Without an error the body becomes the response's graph object.
         */
        @JvmStatic
        fun parseSingleResponse(
            request: GraphRequest,
            connection: HttpURLConnection?,
            singleResult: Any,
            originalResult: Any?
        ): GraphResponse {
            var result: Any = singleResult
            if (singleResult is JSONObject) {
                val jsonObject = singleResult
                var error: FacebookRequestError? = null
                try {
                    if (jsonObject.has("code")) {
                        val responseCode = jsonObject.getInt("code")
                        // The body may be nested JSON or JSON text; getStringPropertyAsJSON hands
                        // it back as a JSON value so the type checks below can tell objects apart.
                        val body = Utility.getStringPropertyAsJSON(
                            jsonObject, "body",
                            "FACEBOOK_NON_JSON_RESULT"
                        )
                        if (body is JSONObject) {
                            val bodyObject = body
                            var hasError = false
                            var errorType: String? = null
                            var errorMessage: String? = null
                            var errorCode = -1
                            var errorSubCode = -1
                            var errorUserMessage: String? = null
                            var errorUserTitle: String? = null
                            var errorIsTransient = false
                            // First form: a nested "error" object whose fields are all optional; a
                            // missing field becomes null, -1 or false.
                            if (bodyObject.has("error")) {
                                val errorObject = Utility.getStringPropertyAsJSON(
                                    bodyObject, "error",
                                    null
                                ) as JSONObject?
                                errorType = errorObject?.optString("type", null)
                                errorMessage = errorObject?.optString("message", null)
                                errorCode = errorObject?.optInt("code", -1) ?: -1
                                errorSubCode = errorObject?.optInt("error_subcode", -1) ?: -1
                                errorUserMessage = errorObject?.optString("error_user_msg", null)
                                errorUserTitle = errorObject?.optString("error_user_title", null)
                                errorIsTransient = errorObject?.optBoolean("is_transient", false) ?: false
                                hasError = true
                            } else if (bodyObject.has("error_code")
                                || bodyObject.has("error_msg")
                                || bodyObject.has("error_reason")
                            ) {
                                // Second form: error fields sit directly in the body, with
                                // error_reason as the type; any one of the three keys makes the
                                // entry an error.
                                errorType = bodyObject.optString("error_reason", null)
                                errorMessage = bodyObject.optString("error_msg", null)
                                errorCode = bodyObject.optInt("error_code", -1)
                                errorSubCode = bodyObject.optInt("error_subcode", -1)
                                hasError = true
                            }
                            if (hasError) {
                                // The error's fields are read by the SDK's own parser from the same entry.
                                error = FacebookRequestError.checkResponseAndCreateError(
                                    jsonObject, originalResult, connection
                                )
                            }
                        }
                        // A status outside 200 to 299 is an error even when the body names none,
                        // e.g. code 500 with an empty object body.
                        if (error == null && (responseCode < 200 || responseCode > 299)) {
                            if (jsonObject.has("body")) {
                                Utility.getStringPropertyAsJSON(
                                    jsonObject, "body",
                                    "FACEBOOK_NON_JSON_RESULT"
                                ) as JSONObject?
                            }
                            error = FacebookRequestError.checkResponseAndCreateError(
                                jsonObject, originalResult, connection
                            )
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed entry is not reported from here: the error is dropped and the
                    // body read below runs, and if that throws too, parseResponses turns the
                    // exception into this request's error.
                    error = null
                }
                if (error != null) {
                    Log.e("oh.d0", error.toString())
                    // Token handling applies only to error code 190 and only when the failed
                    // request used the current access token; tokens of other requests are left
                    // alone.
                    if (error.errorCode == 190) {
                        val token = request.accessToken
                        if (token != null && token == AccessToken.getCurrentAccessToken()) {
                            // Any sub-code but 493 clears the current token. With 493 the token is
                            // kept only while its expiry date is still ahead; an expired one is
                            // left as it is.
                            if (error.subErrorCode != 493) {
                                AccessTokenManager.getInstance().currentAccessToken = null
                            } else {
                                // The current token is read here and again below; both reads must
                                // be non-null before the replacement is built.
                                val soonToBeInvalidAccessToken = AccessToken.getCurrentAccessToken()
                                if (soonToBeInvalidAccessToken != null &&
                                    !Date().after(soonToBeInvalidAccessToken.expires)
                                ) {
                                    val tempToken = AccessTokenManager.getInstance().currentAccessToken
                                    if (tempToken != null) {
                                        // Keeps the token, restarting its expiry and refresh dates now.
                                        val newAccessToken = AccessToken(
                                            tempToken.token,
                                            tempToken.applicationId, tempToken.userId, tempToken.permissions,
                                            tempToken.declinedPermissions, tempToken.expiredPermissions,
                                            tempToken.source, Date(), Date(), tempToken.dataAccessExpirationTime,
                                            "facebook"
                                        )
                                        AccessTokenManager.getInstance().currentAccessToken = newAccessToken
                                    }
                                }
                            }
                        }
                    }
                    // An error ends the parse here: the body is not read and the response carries
                    // only the error.
                    return GraphResponse(request, connection, error)
                }
                // A successful body becomes the graph object and its text the raw response,
                // whether it is an object or an array.
                val tempJSONObject: Any? =
                    Utility.getStringPropertyAsJSON(jsonObject, "body", "FACEBOOK_NON_JSON_RESULT")
                if (tempJSONObject is JSONObject) {
                    return GraphResponse(request, connection, tempJSONObject.toString(), tempJSONObject)
                }
                if (tempJSONObject is JSONArray) {
                    return GraphResponse(request, connection, tempJSONObject.toString(), tempJSONObject)
                }
                // A body that is neither an object nor an array counts as an empty body.
                result = JSONObject.NULL
            }
            // After the object branch result is always JSONObject.NULL, so this only trips for
            // entries that are not objects, such as a number or string element of the batch;
            // parseResponses turns the FacebookException into that request's error.
            if (result !== JSONObject.NULL) {
                val message = "Got unexpected object type in response, class: " +
                        result.javaClass.simpleName
                throw FacebookException(message)
            }
            // A null entry gives a response whose raw text is "null" and whose graph object is
            // null.
            return GraphResponse(request, connection, result.toString(), null as JSONObject?)
        }

        /**
         * Reads the whole stream, parses its first JSON value and returns one response per
         * request, in request order. A batch of one is wrapped as [{"body": value, "code":
         * status}] so it is parsed the same way as a real batch. The result must be a JSON array
         * with exactly one entry per request, or FacebookException is thrown. A JSONException from
         * the first parse propagates to the caller.
         */
        @JvmStatic
        fun parseResponses(
            stream: InputStream?,
            connection: HttpURLConnection?,
            requests: GraphRequestBatch
        ): ArrayList<GraphResponse> {
            val rawResponse = Utility.readStreamToString(stream)
            Logger.log(
                LoggingBehavior.INCLUDE_RAW_RESPONSES,
                "Response",
                "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                rawResponse.length,
                rawResponse
            )
            // nextValue reads only the first value; any text after it is not read.
            val originalResult: Any = JSONTokener(rawResponse).nextValue()
            val numRequests = requests.size
            val responses = ArrayList<GraphResponse>(numRequests)
            var tokener: Any = originalResult
            if (numRequests == 1) {
                val request = requests[0]
                try {
                    // A single request gets its one result wrapped as a batch of one.
                    val resultObject = JSONObject()
                    resultObject.put("body", originalResult)
                    // With one request the connection must be present; its status code becomes the
                    // entry's code, and reading it can throw IOException.
                    resultObject.put("code", connection!!.responseCode)
                    val jsonArray = JSONArray()
                    tokener = jsonArray
                    jsonArray.put(resultObject)
                } catch (e: JSONException) {
                    // If wrapping fails, an error response is added and tokener keeps the raw
                    // value for the check below.
                    responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                } catch (e: IOException) {
                    responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                }
            }
            // A count mismatch, or a result that is not an array, ends in the FacebookException
            // below.
            if (tokener is JSONArray &&
                tokener.length() == numRequests
            ) {
                val count = tokener.length()
                for (i in 0 until count) {
                    val request = requests[i]
                    // Each entry is parsed on its own: a JSONException or FacebookException
                    // becomes an error response for that request and the loop goes on.
                    try {
                        val resultObject = tokener[i]
                        responses.add(parseSingleResponse(request, connection, resultObject, originalResult))
                    } catch (e: JSONException) {
                        responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                    } catch (e: FacebookException) {
                        responses.add(GraphResponse(request, connection, FacebookRequestError(connection, e)))
                    }
                }
                // The request log lists the batch id, the raw length and every parsed response.
                Logger.log(
                    LoggingBehavior.REQUESTS,
                    "Response",
                    "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                    requests.id,
                    rawResponse.length,
                    responses
                )
                return responses
            }
            throw FacebookException("Unexpected number of results")
        }

        /**
         * Returns the centre point of the size, e.g. Size(100, 40) gives Offset(50, 20);
         * Size.Unspecified fails check with IllegalStateException.
         */
        @JvmStatic
        fun halfSizeFromPacked(size: Size): Offset {
            check(size != Size.Unspecified) { "Size is unspecified" }
            val halfWidth = size.width / 2f
            val halfHeight = size.height / 2f
            return Offset(halfWidth, halfHeight)
        }

        /**
         * Filled button showing one icon, coloured from LocalAppColors; enabled is fixed to true,
         * so the disabled colours never show. With no icon given, IconDefaults supplies one.
         */
        @Composable
        @JvmStatic
        fun ActionButton(
            modifier: Modifier,
            icon: ImageVector = IconDefaults.defaultIcon(),
            onClick: () -> Unit
        ) {
            val colors = ButtonColors(
                LocalAppColors.current.containerColor,
                LocalAppColors.current.onAccent,
                LocalAppColors.current.disabledContainerColor,
                LocalAppColors.current.disabledContentColor
            )
            Button(
                onClick = onClick,
                modifier = modifier,
                enabled = true,
                shape = ButtonDefaults.shape,
                colors = colors
            ) {
                Icon(imageVector = icon, contentDescription = null)
            }
        }

        /**
         * Puts value in the high 32 bits and zero in the low 32 bits, e.g. 5 gives
         * 0x0000000500000000 and -1 gives 0xFFFFFFFF00000000.
         */
        @JvmStatic
        fun toPackedLong(value: Int): Long {
            return ((value.toLong() and 0xFFFFFFFFL) shl 32) or (0.toLong() and 0xFFFFFFFFL)
        }

        /**
         * Returns the last value met when stepping from current towards before without passing it.
         * With a positive step and current below before, that is the largest value up to before
         * that is congruent to current modulo step: current 3, before 10 and step 4 give 10 -
         * floorMod(2 - 3, 4) = 7. A negative step mirrors this upwards: current 10, before 3 and
         * step -4 give 3 + floorMod(2 - 3, 4) = 6. When current is at or past before, before comes
         * back.
         */
        @JvmStatic
        fun snapToStep(current: Int, before: Int, step: Int): Int {
            if (step > 0) {
                if (current < before) {
                    // floorMod, unlike %, keeps both remainders non-negative, so negative inputs
                    // work: -1 % 4 is -1 but floorMod(-1, 4) is 3.
                    val difference = Math.floorMod(before, step) - Math.floorMod(current, step)
                    return before - Math.floorMod(difference, step)
                }
            } else {
                // Reached only when step is not positive; a zero step has no direction and throws.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (current > before) {
                    val difference = Math.floorMod(current, -step) - Math.floorMod(before, -step)
                    return Math.floorMod(difference, -step) + before
                }
            }
            return before
        }

        /**
         * Covers the whole space given to it with opaque white, whatever the theme, and centres a
         * 64 dp spinner; the white hides whatever is drawn beneath.
         */
        @Composable
        @JvmStatic
        fun LoadingOverlay(modifier: Modifier, indicatorColor: ComposeColor, trackColor: ComposeColor) {
            Box(
                modifier = modifier.fillMaxSize().background(ComposeColor.White, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(64.dp),
                    color = indicatorColor,
                    trackColor = trackColor
                )
            }
        }

        /**
         * Packs the raw IEEE bits of val1 into the high half and val2 into the low half; raw bits
         * keep NaN payloads as they are. The mask on the low half is needed because a negative bit
         * pattern would otherwise sign-extend over val1. Example: packFloats(1f, 0f) is
         * 0x3F80000000000000.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            return (java.lang.Float.floatToRawIntBits(val1).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(val2).toLong() and 0xFFFFFFFFL)
        }

        /**
         * Always throws. The code is shown as at least four hex digits, so 'é' (0xe9) appears as
         * 0x00e9; a Char never needs more than four hex digits, so the padding length is never
         * negative.
         */
        @JvmStatic
        fun throwIllegalCharacter(character: Char) {
            val hexValue = Integer.toHexString(character.code)
            val paddedHex = "0000".substring(0, 4 - hexValue.length) + hexValue

            throw IllegalArgumentException(
                "Illegal character: $character (0x$paddedHex)"
            )
        }

        /**
         * Builds a Coil size with width n and height m, both in pixels.
         */
        @JvmStatic
        fun newRange(n: Int, m: Int): coil.size.Size {
            return coil.size.Size(Dimension.Pixels(n), Dimension.Pixels(m))
        }

        /** The app's name as its manifest labels it: the label string, or its plain label. */
        @JvmStatic
        fun getAppName(context: android.content.Context): String {
            // A labelRes of 0 means the label is not a resource, so the plain label is used
            // instead.
            val labelRes = context.applicationInfo.labelRes
            return if (labelRes == 0) context.applicationInfo.nonLocalizedLabel.toString() else context.getString(labelRes)
        }

        /**
         * Only ASCII 0 to 9; other Unicode digits return false, unlike Char.isDigit.
         */
        @JvmStatic
        fun isDigitChar(ch: Char): Boolean {
            return ch in '0'..'9'
        }

        /**
         * Maps a TV remote key press to the navigation code used by the consent screens.
         */
        @JvmStatic
        fun mapKeyEvent(keyCode: Int, event: KeyEvent): Int {
            // Anything but a key-down, such as the matching key-up, returns 20, the same code as
            // an unmapped key. TAB and DPAD_RIGHT share 22, and ENTER and DPAD_CENTER share 21, so
            // callers cannot tell those keys apart.
            if (event.action != KeyEvent.ACTION_DOWN) {
                return 20
            }
            return when (keyCode) {
                KeyEvent.KEYCODE_BACK -> 23
                KeyEvent.KEYCODE_TAB -> 22
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> 21
                KeyEvent.KEYCODE_DPAD_UP -> 25
                KeyEvent.KEYCODE_DPAD_DOWN -> 26
                KeyEvent.KEYCODE_DPAD_LEFT -> 24
                KeyEvent.KEYCODE_DPAD_RIGHT -> 22
                else -> 20
            }
        }

        /**
         * Covers 0x80 to 0xFF inclusive; selectEncodation charges these characters more in every
         * mode except Base256.
         */
        @JvmStatic
        fun isExtendedAsciiChar(ch: Char): Boolean {
            return ch in '\u0080'..'\u00ff'
        }

        /**
         * The characters that X12 prices at the low rate in selectEncodation: carriage return,
         * '*', '>', space, digits and capitals; lowercase letters are excluded.
         */
        @JvmStatic
        fun isX12Char(ch: Char): Boolean {
            return ch == '\r' || ch == '*' || ch == '>' || ch == ' ' || ch in '0'..'9' || ch in 'A'..'Z'
        }

        /**
         * Returns readable text. Text with something shaped like a tag is rendered as HTML and
         * only its characters are kept; other text just loses brackets, double quotes and
         * backslashes wherever they occur. Examples: ["Hello"] gives Hello, and <b>Hi</b> gives
         * Hi.
         */
        @JvmStatic
        fun stripHtml(text: String): String {
            if (text.isEmpty()) {
                return ""
            }
            // DOTALL lets the pattern match across line breaks, so a tag on any line counts; the
            // pattern is compiled on every call.
            if (Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL).matcher(text).matches()) {
                // JSON text escapes slashes as \/, which would break closing tags such as <\/b>,
                // so they are turned back into plain slashes first.
                val unescaped = text.replace("\\/", "/")
                // Text shaped like a JSON array of strings loses its brackets, quotes and
                // backslashes before rendering.
                val html = if (unescaped.startsWith("[") && unescaped.endsWith("]")) {
                    unescaped.replace("[", "").replace("]", "").replace("\"", "").replace("\\", "")
                } else {
                    unescaped
                }
                val spanned = Html.fromHtml(html, null, OTHtmlTagHandler())
                // Copying the Spanned into a SpannableStringBuilder and taking toString keeps only
                // the characters and drops the styling.
                return SpannableStringBuilder(spanned).toString()
            }
            return text.replace("[", "").replace("]", "").replace("\"", "").replace("\\", "")
        }

        /**
         * Always adds the underline flag, keeping the other paint flags, and removes elevation;
         * Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
         */
        @JvmStatic
        fun styleLinkButton(button: Button, textColor: String?, backGroundColor: String?) {
            // Each colour is applied only when it is neither null nor empty.
            if (textColor != null && !OTInternalUtils.isNullOrEmpty(textColor)) {
                button.setTextColor(Color.parseColor(textColor))
            }
            button.paintFlags = button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            if (backGroundColor != null && !OTInternalUtils.isNullOrEmpty(backGroundColor)) {
                button.getBackground().setTint(Color.parseColor(backGroundColor))
            }
            button.elevation = 0f
        }

        /**
         * Picks the cheapest encodation mode for the text from [startPos] on, counting
         * costs for ASCII, C40, Text, X12, EDIFACT and Base256 (modes 0 to 5).
         */
        @JvmStatic
        fun selectEncodation(msg: CharSequence, startPos: Int, currentMode: Int): Int {
            // Starting costs: when already in ASCII the other modes begin at 1 (Base256 at 1.25);
            // otherwise every mode starts one higher and the current mode at 0. Each character
            // adds a cost per mode. After at least four characters the totals, rounded up by
            // computeMinCost, can decide early, and at the end of the text the cheapest mode wins,
            // with ASCII taking ties. Example: "1234" from ASCII rounds to 2, 4, 4, 4, 4, 6, so 0
            // is returned. Nothing left to encode keeps the current mode.
            if (startPos >= msg.length) {
                return currentMode
            }
            val charCounts: FloatArray
            if (currentMode == 0) {
                charCounts = floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
            } else {
                charCounts = floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
                // Staying in the current mode is free, so its count starts at 0 while the others
                // carry the switch cost.
                charCounts[currentMode] = 0f
            }
            var charsProcessed = 0
            while (true) {
                if (startPos + charsProcessed == msg.length) {
                    // End of text: the rounded counts are compared, ASCII is chosen on any tie for
                    // the minimum, and another mode is chosen only when it alone holds the
                    // minimum; C40 is the remaining default.
                    val mins = ByteArray(6)
                    val intCharCounts = IntArray(6)
                    val min = computeMinCost(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    if (intCharCounts[0] == min) {
                        return 0
                    }
                    if (minCount == 1 && mins[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && mins[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins[3] > 0) {
                        return 3
                    }
                    return 1
                }
                val c = msg[startPos + charsProcessed]
                // ASCII: a digit adds half; any other character first rounds the count up to a
                // whole number, then adds 1, or 2 for 128 to 255. So "12" costs 1 and "1a" costs
                // ceil(0.5) + 1 = 2.
                charsProcessed++

                if (isDigitChar(c)) {
                    charCounts[0] += 0.5f
                } else if (isExtendedAsciiChar(c)) {
                    charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat()
                    charCounts[0] += 2.0f
                } else {
                    charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat()
                    charCounts[0] += 1.0f
                }

                // C40: space, digits and capitals add 0.6666667; any other character adds twice
                // that, or four times that for 128 to 255.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'A' || c > 'Z')) {
                    if (isExtendedAsciiChar(c)) {
                        charCounts[1] += 2.6666667f
                    } else {
                        charCounts[1] += 1.3333334f
                    }
                } else {
                    charCounts[1] += 0.6666667f
                }

                // Text: priced like C40, except that lowercase letters take the low rate instead
                // of capitals.
                if (c != ' ' && (c < '0' || c > '9') && (c < 'a' || c > 'z')) {
                    if (isExtendedAsciiChar(c)) {
                        charCounts[2] += 2.6666667f
                    } else {
                        charCounts[2] += 1.3333334f
                    }
                } else {
                    charCounts[2] += 0.6666667f
                }

                // X12: 0.6666667 for its own characters, otherwise a high rate, higher again for
                // 128 to 255.
                if (isX12Char(c)) {
                    charCounts[3] += 0.6666667f
                } else if (isExtendedAsciiChar(c)) {
                    charCounts[3] += 4.3333335f
                } else {
                    charCounts[3] += 3.3333333f
                }

                // EDIFACT: ' ' to '^' add 0.75; anything else adds 3.25, or 4.25 for 128 to 255.
                if (c >= ' ' && c <= '^') {
                    charCounts[4] += 0.75f
                } else if (isExtendedAsciiChar(c)) {
                    charCounts[4] += 4.25f
                } else {
                    charCounts[4] += 3.25f
                }

                // Base256 costs one per character, whatever the character.
                charCounts[5] += 1.0f

                // No decision is made before four characters are counted; a shorter remainder is
                // decided at the end of the text.
                if (charsProcessed < 4) {
                    continue
                }
                val intCharCounts = IntArray(6)
                val mins = ByteArray(6)
                computeMinCost(charCounts, intCharCounts, mins)
                var minCount = 0
                for (i in 0 until 6) {
                    minCount += mins[i]
                }
                val asciiCount = intCharCounts[0]
                val base256Count = intCharCounts[5]
                // Here ASCII returns only when strictly cheaper than every other mode, unlike the
                // end-of-text rule where it wins ties.
                if (asciiCount < base256Count && asciiCount < intCharCounts[1] && asciiCount < intCharCounts[2] &&
                    asciiCount < intCharCounts[3] && asciiCount < intCharCounts[4]
                ) {
                    return 0
                }
                // Base256 cheaper than ASCII leaves the loop and returns 5.
                if (base256Count < asciiCount) {
                    break
                }
                // Base256 is also chosen when none of C40, Text, X12 or EDIFACT shares the
                // minimum.
                if (mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                    return 5
                }
                if (minCount == 1 && mins[4] > 0) {
                    return 4
                }
                if (minCount == 1 && mins[2] > 0) {
                    return 2
                }
                if (minCount == 1 && mins[3] > 0) {
                    return 3
                }
                val c40Count = intCharCounts[1]
                // C40 is taken only when it beats ASCII, Base256, EDIFACT and Text by more than
                // one, and even then X12 must not be cheaper.
                val c40Next = c40Count + 1
                if (c40Next < asciiCount && c40Next < base256Count && c40Next < intCharCounts[4] &&
                    c40Next < intCharCounts[2]
                ) {
                    val x12Count = intCharCounts[3]
                    if (c40Count < x12Count) {
                        return 1
                    }
                    // On a C40 and X12 tie the later text decides: an X12-only character ('\r',
                    // '*', '>') picks X12, a character X12 cannot take picks C40, and reaching the
                    // end picks C40.
                    if (c40Count == x12Count) {
                        for (p in startPos + charsProcessed + 1 until msg.length) {
                            val tc = msg[p]
                            if (tc == '\r' || tc == '*' || tc == '>') {
                                return 3
                            }
                            if (!isX12Char(tc)) {
                                return 1
                            }
                        }
                        return 1
                    }
                }
            }
            return 5
        }

        /**
         * Tints every relative compound drawable (start, top, end, bottom) and skips empty slots.
         * SRC_IN keeps each drawable's shape and alpha and replaces its colour, so a null or empty
         * colour, which becomes 0, leaves the drawables fully transparent.
         */
        @JvmStatic
        fun tintCompoundDrawables(textView: TextView, color: String?) {
            for (drawable in textView.compoundDrawablesRelative) {
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(parseColorSafe(color), PorterDuff.Mode.SRC_IN)
                }
            }
        }

        /**
         * Reads a GraphQL response for GetScreenQuery. The operation's variables are serialized
         * first, with default boolean values included, and placed in the adapter context handed to
         * the data adapter. The reader is then walked once: data, errors and extensions are kept,
         * other top-level keys are skipped, and use closes the reader even on failure.
         */
        @JvmStatic
        fun parseOperationResponse(
            operation: GetScreenQuery,
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ApolloResponse<GetScreenQuery.Data> {
            val writer = MapJsonWriter()
            writer.beginObject()
            // The variable adapters copy the given ones and change only the default-boolean
            // setting.
            val variablesAdapters = customScalarAdapters.newBuilder()
                .adapterContext(
                    customScalarAdapters.adapterContext.newBuilder()
                        .serializeVariablesWithDefaultBooleanValues(true)
                        .build()
                )
                .build()
            operation.serializeVariables(writer, variablesAdapters)
            writer.endObject()
            @Suppress("UNCHECKED_CAST")
            val variables = Executable.Variables(writer.root() as Map<String, Any?>)
            val responseAdapters = customScalarAdapters.newBuilder()
                .adapterContext(
                    customScalarAdapters.adapterContext.newBuilder()
                        .variables(variables)
                        .build()
                )
                .build()
            return reader.use {
                it.beginObject()
                var extensions: Map<String, Any?>? = null
                var data: GetScreenQuery.Data? = null
                var errors: List<com.apollographql.apollo3.api.Error>? = null
                while (it.hasNext()) {
                    // Keys may come in any order; a repeated key replaces the earlier value.
                    when (it.nextName()) {
                        "data" -> data = GetScreenQuery_ResponseAdapter.Data.obj().nullable().fromJson(it, responseAdapters)
                        "errors" -> errors = (it.readAny() as List<*>).map { e ->
                            @Suppress("UNCHECKED_CAST")
                            val error = e as Map<String, Any?>
                            // Each error keeps its message, or an empty string when it has none,
                            // plus path and extensions; locations and other fields are dropped.
                            com.apollographql.apollo3.api.Error(
                                error["message"] as String? ?: "",
                                null,
                                error["path"] as List<Any>?,
                                error["extensions"] as Map<String, Any?>?,
                                null
                            )
                        }
                        "extensions" -> {
                            @Suppress("UNCHECKED_CAST")
                            extensions = it.readAny() as? Map<String, Any?>
                        }
                        else -> it.skipValue()
                    }
                }
                it.endObject()
                // Each parse gets a fresh random request id, and the response is marked as not the
                // last one.
                ApolloResponse.Builder(operation, UUID.randomUUID(), data)
                    .errors(errors)
                    .extensions(extensions ?: emptyMap())
                    .addExecutionContext(ExecutionContext.Empty)
                    .isLast(false)
                    .build()
            }
        }

        /**
         * Handles a banner dismissal on TV: consent is saved only when the layout's
         * bannerDismissMode is 0, the UI is dismissed when an activity is given, and then a
         * ConsentEvent carrying jsonString goes to the listener. Without a listener the event is
         * only logged as an error.
         */
        @JvmStatic
        fun onBannerDismiss(
            appCompatActivity: FragmentActivity?,
            otPublishersHeadlessSDK: OTPublishersHeadlessSDK,
            otEventListener: UiEventListener?,
            jsonString: String?,
            layout: TVDataUtils
        ) {
            if (layout.bannerDismissMode == 0) {
                OTLogger.c(3, "TV Utils", "Saving consent from banner dismiss")
                otPublishersHeadlessSDK.saveConsent(jsonString)
            }

            if (appCompatActivity != null) {
                otPublishersHeadlessSDK.dismissUI(appCompatActivity)
            }

            val event = ConsentEvent(17, 0)
            event.jsonObject = jsonString
            if (otEventListener != null) {
                otEventListener.onUiEvent(event)
                return
            }
            OTLogger.c(
                6,
                "OneTrust",
                "Error on sending UI events, listener set was found to be null." +
                        "This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.",
            )
        }

        // Only resolves the names; nothing is recorded.
        @JvmStatic
        fun recordPackageLookup(
            tracker: LookupTracker,
            from: LookupLocation,
            scopeOwner: PackageFragmentDescriptor,
            name: Name
        ) {
            (scopeOwner as PackageFragmentDescriptorImpl).fqName.asString()
            // The cast above fails with ClassCastException for any other kind of package fragment
            // descriptor.
            name.asString()
        }

        /**
         * Stores value under key with apply, which updates the in-memory preferences at once and
         * writes to disk in the background; a null value removes the key.
         */
        @JvmStatic
        fun saveString(preferences: NamedPreferences, key: String?, value: String?) {
            preferences.i().edit().putString(key, value).apply()
        }

        /**
         * The key is the composite key hash in base 36, so the saved value is tied to this call's
         * position in the composition. Changing any of inputs discards the saved value and calls
         * init again.
         */
        @Composable
        @JvmStatic
        fun <T : Any> rememberSaveable(
            vararg inputs: Any?,
            saver: Saver<T, out Any> = autoSaver(),
            init: () -> T
        ): T {
            val finalKey = currentCompositeKeyHash.toString(36)
            @Suppress("UNCHECKED_CAST")
            saver as Saver<T, Any>
            // The holder that keeps the value registered is private to Compose's saveable
            // runtime; its own rememberSaveable keeps it under the same key.
            return androidx.compose.runtime.saveable.rememberSaveable(*inputs, saver = saver, key = finalKey, init = init)
        }

        /**
         * A null button is ignored. Visibility and text are set before styleButton, which may
         * replace the background.
         */
        @JvmStatic
        fun applyButtonProperties(buttonProperties: ButtonProperties, button: Button?) {
            if (button != null) {
                button.visibility = buttonProperties.visibility()
                button.text = buttonProperties.text()
                styleButton(buttonProperties, button)
            }
        }

        /**
         * Sets one colour string, taken from the property's text settings, on all nine label and
         * value views passed in.
         */
        @JvmStatic
        fun bindAdapterColors(e: DisclosureViewHolder, v: VendorDetailsProperty) {
            val foreGroundColor: String? =
                v.textProperty.e

            ConsentUtils.setTextColor(e.idLabel, foreGroundColor)
            ConsentUtils.setTextColor(e.idValue, foreGroundColor)
            ConsentUtils.setTextColor(e.typeLabel, foreGroundColor)

            ConsentUtils.setTextColor(e.typeValue, foreGroundColor)
            ConsentUtils.setTextColor(e.domainLabel, foreGroundColor)

            ConsentUtils.setTextColor(e.domainValue, foreGroundColor)
            ConsentUtils.setTextColor(e.lsLabel, foreGroundColor)
            ConsentUtils.setTextColor(e.lsValue, foreGroundColor)

            ConsentUtils.setTextColor(e.purposeLabel, foreGroundColor)
        }

        /**
         * Styles a TV button with the vendor list button colors.
         */
        @JvmStatic
        fun applyTvViewStyle(
            isFocused: Boolean,
            view: View,
            floatingValue: TVDataUtils,
            isCanceled: Boolean
        ) {
            // isFocused goes on as the focused flag and isCanceled as the selected flag of
            // applyStyleToView; vendorListUIProperty must supply both the button properties and
            // the selected colours, since applyStyleToView requires them non-null.
            val vendorListProperty = floatingValue.vendorListUIProperty
            applyStyleToView(
                isFocused, view, isCanceled,
                vendorListProperty.buttonProperties,
                vendorListProperty.selectedColors
            )
        }

        /**
         * Folds a lower and an upper rendering into one string when, with their prefixes stripped,
         * they match or the upper one is the nullable form of the lower; the nullable case gets a
         * trailing '!'. Example: "aFoo" with prefix "a", "bFoo?" with prefix "b" and folded prefix
         * "(a|b)" give "(a|b)Foo!". A missing prefix or unrelated remainders give null.
         */
        @JvmStatic
        fun replacePrefixes(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
                val lowerWithoutPrefix = lowerRendered.substring(lowerPrefix.length)
                val upperWithoutPrefix = upperRendered.substring(upperPrefix.length)
                val folded = foldedPrefix + lowerWithoutPrefix
                if (lowerWithoutPrefix == upperWithoutPrefix) {
                    return folded
                }
                if (isNullableOf(lowerWithoutPrefix, upperWithoutPrefix)) {
                    return "$folded!"
                }
            }
            return null
        }

        /**
         * Draws a view as a TV button in one of three states. Focused (isVl) uses the focused
         * colours of vlButtonProperties; selected uses the ColorPair, with its text colour for
         * both border and text; the rest use the normal colours. Both property arguments must be
         * non-null, and the view's layout params must be LinearLayout.LayoutParams or null.
         * Buttons get a text colour and image buttons an icon tint; other views get only the
         * background and minimum height.
         */
        @JvmStatic
        fun applyStyleToView(
            isVl: Boolean,
            layout: View,
            isSelected: Boolean,
            vlButtonProperties: ButtonProperties?,
            buttonProperty: ColorPair?
        ) {
            val vlButtonProperties = vlButtonProperties!!
            val buttonProperty = buttonProperty!!
            // A rectangle with 3 px corners and a 2 px border; these values are pixels, not dp.
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE
            gd.cornerRadius = "3".toFloat()
            val borderColor: String?
            val backgroundColor: String?
            val textColor: String?

            if (isVl) {
                borderColor = vlButtonProperties.focusedBorderColor
                backgroundColor = vlButtonProperties.focusedBackgroundColor
                textColor = vlButtonProperties.focusedTextColor
            } else if (isSelected) {
                borderColor = buttonProperty.textColor
                backgroundColor = buttonProperty.backgroundColor
                // The selected and plain states flatten the view; the focused state keeps its
                // current elevation.
                layout.elevation = 0f
                textColor = borderColor
            } else {
                borderColor = vlButtonProperties.borderColor
                backgroundColor = vlButtonProperties.backgroundColor
                textColor = vlButtonProperties.textColor()
                layout.elevation = 0f
            }

            gd.setStroke("2".toInt(), parseColorSafe(borderColor))
            gd.setColor(parseColorSafe(backgroundColor))

            layout.background = gd
            layout.minimumHeight = 0
            // A view without params gets wrap-content ones; a parent using another params type
            // throws ClassCastException at the cast above.
            var lpv = layout.layoutParams as LinearLayout.LayoutParams?
            if (lpv == null) {
                lpv = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            // The height is 36 dp in pixels, e.g. 72 at density 2.0, while the margins below are
            // raw pixels.
            val heightPx = 36.0 * layout.context.resources.displayMetrics.density
            lpv.height = Math.round(heightPx).toInt()
            lpv.setMargins(0, 20, 5, 20)
            if (layout is Button) {
                layout.setTextColor(parseColorSafe(textColor))
                layout.layoutParams = lpv
                return
            }
            // ImageButton is not a Button subclass, so it gets its own branch, with no right
            // margin.
            if (layout is ImageButton) {
                layout.imageTintList = ColorStateList.valueOf(parseColorSafe(textColor))
                var lparams = layout.layoutParams as LinearLayout.LayoutParams?
                if (lparams == null) {
                    lparams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                lparams.height = Math.round(heightPx).toInt()
                lparams.setMargins(0, 20, 0, 20)
                layout.layoutParams = lparams
            }
        }

        /**
         * Stores the dataset id, endpoint and access key in private preferences of the Facebook
         * SDK's application context, so the SDK must be initialised first. Nothing is written
         * unless all three keys are present; values are stored through toString, and the log shows
         * the access key only as asterisks.
         */
        @JvmStatic
        fun saveJalriNiaCredentials(credentialsMap: HashMap<String, *>) {
            val sharedPreferences: SharedPreferences? = FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.sdk.JalriNiaSavedCredentials", android.content.Context.MODE_PRIVATE)
            if (sharedPreferences == null) {
                return
            }

            val datasetId = credentialsMap["dataset_id"]
            val url = credentialsMap["endpoint"]
            val accessKey = credentialsMap["access_key"]

            if (datasetId != null && url != null && accessKey != null) {
                val editor = sharedPreferences.edit()
                editor.putString("dataset_id", datasetId.toString())
                editor.putString("endpoint", url.toString())
                editor.putString("access_key", accessKey.toString())
                editor.apply()

                Logger.log(
                    LoggingBehavior.APP_EVENTS,
                    "rh.b",
                    " \n\nSaving Jalrinia settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    datasetId,
                    url,
                    "****"
                )
            }
        }

        /**
         * Paints a flat background of color over the element while visible and leaves the modifier
         * unchanged otherwise; there is no animation. The default colour is chosen from the theme
         * at the call.
         */
        @Composable
        @JvmStatic
        fun shimmerPlaceholder(
            modifier: Modifier,
            visible: Boolean,
            color: ComposeColor = if (isAppInDarkTheme()) AppPalette.placeholderDark else ComposeColor.LightGray
        ): Modifier {
            return modifier.composed {
                if (visible) Modifier.background(color) else Modifier
            }
        }

        /**
         * Replaces the button background with a rectangle with 3 px corners and a 2 px border, in
         * focused colours when theme is true and normal colours otherwise, and pins the height to
         * 45 dp. Margins depend on the parent's params type, and two button ids get their own top
         * and right margins; other params types keep their margins.
         */
        @JvmStatic
        fun applyButtonDrawable(theme: Boolean, rejectBtn: Button, otrButton: ButtonProperties) {
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE
            gd.cornerRadius = "3".toFloat()
            if (theme) {
                gd.setStroke("2".toInt(), parseColorSafe(otrButton.focusedBorderColor))
                gd.setColor(parseColorSafe(otrButton.focusedBackgroundColor))
                rejectBtn.setTextColor(parseColorSafe(otrButton.focusedTextColor))
                rejectBtn.elevation = 2f
            } else {
                gd.setStroke("2".toInt(), parseColorSafe(otrButton.borderColor))
                gd.setColor(parseColorSafe(otrButton.backgroundColor))
                rejectBtn.setTextColor(parseColorSafe(otrButton.textColor()))
                rejectBtn.elevation = 2f
            }

            rejectBtn.background = gd
            // The same pixel height goes to minHeight, maxHeight and minimumHeight, e.g. 135 px at
            // density 3.0, so the button can neither grow nor shrink.
            val heightPx = 45.0 * rejectBtn.context.resources.displayMetrics.density
            rejectBtn.minHeight = Math.round(heightPx).toInt()
            rejectBtn.maxHeight = Math.round(heightPx).toInt()
            rejectBtn.minimumHeight = Math.round(heightPx).toInt()
            rejectBtn.setPadding(3, 3, 3, 3)
            val lp = rejectBtn.layoutParams
            if (lp is LinearLayout.LayoutParams) {
                lp.setMargins(3, 3, 3, 5)
                // The id cases change only the top, right and bottom margins, so tv_btn_vl_reject
                // ends with margins 3, 8, 3, 0 and ot_tv_filter_apply with 3, 3, 8, 0.
                if (rejectBtn.id == R.id.tv_btn_vl_reject) {
                    lp.setMargins(lp.leftMargin, 8, lp.rightMargin, 0)
                }
                if (rejectBtn.id == R.id.ot_tv_filter_apply) {
                    lp.setMargins(lp.leftMargin, 3, 8, 0)
                }
                // Assigning the params back makes the view lay itself out again with the changed
                // margins.
                rejectBtn.layoutParams = lp
            }
            if (lp is RelativeLayout.LayoutParams) {
                lp.setMargins(3, 3, 3, 8)
                rejectBtn.layoutParams = lp
            }
        }

        /**
         * True when [superTypeNameQualified] equals [subTypeNameQualified] once its '?' marks are
         * removed, is [subTypeNameQualified] with a trailing '?', or is `(subTypeNameQualified)?`.
         */
        @JvmStatic
        fun isNullableOf(subTypeNameQualified: String, superTypeNameQualified: String): Boolean {
            // Equal strings also pass the first test, e.g. ("Foo", "Foo"), and ("Foo", "(Foo)?")
            // passes the last one; ("Foo", "Bar?") is false.
            return subTypeNameQualified == superTypeNameQualified.replace("?", "") ||
                    superTypeNameQualified.endsWith("?") && "$subTypeNameQualified?" == superTypeNameQualified ||
                    "($subTypeNameQualified)?" == superTypeNameQualified
        }

        /**
         * Both paths underline the text. An applicable purpose gets the focused colours of
         * buttonProperty through styleButtonState; otherwise the button gets the plain link
         * colours passed in.
         */
        @JvmStatic
        fun styleButtonWithPaint(
            applicablePurpose: Boolean,
            button: Button,
            buttonProperty: ButtonProperties,
            textColor: String?,
            backgroundColor: String?
        ) {
            if (applicablePurpose) {
                styleButtonState(true, button, buttonProperty)
                button.paintFlags = button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                return
            }
            styleLinkButton(button, textColor, backgroundColor)
        }

        /**
         * Joins terms with '+', adding the separator only when the builder already holds text:
         * terms a then b give "a+b". A builder that starts non-empty gets '+' before the first
         * term too, and an empty term still adds a separator.
         */
        @JvmStatic
        fun appendPlus(builder: StringBuilder, term: String) {
            if (builder.length > 0) {
                builder.append('+')
            }
            builder.append(term)
        }

        /**
         * Styles a round image button. When enabled it uses the focused colours of buttonProperty;
         * when disabled it resets the round background resource and tints icon and background with
         * layoutBackgroundColor. Both buttonProperty and image must be non-null, and the image
         * must already have a drawable and a background to tint.
         */
        @JvmStatic
        fun applyImageStyle(
            enable: Boolean,
            buttonProperty: ButtonProperties?,
            image: ImageView?,
            layoutBackgroundColor: String?
        ) {
            val buttonProperty = buttonProperty!!
            val image = image!!
            if (enable) {
                image.drawable.setTint(parseColorSafe(buttonProperty.focusedTextColor))
                image.background.setTint(parseColorSafe(buttonProperty.focusedBackgroundColor))
                // The oval border is drawn when a border colour is set, or when there is none but
                // a focused text colour is; with neither, the tinted background stays.
                val focusableButtonColor: String? =
                    if (!OTInternalUtils.isNullOrEmpty(buttonProperty.focusedTextColor) &&
                        OTInternalUtils.isNullOrEmpty(buttonProperty.borderColor)
                    ) {
                        buttonProperty.focusedTextColor
                    } else {
                        buttonProperty.borderColor
                    }

                if (!OTInternalUtils.isNullOrEmpty(focusableButtonColor)) {
                    val focusedBorderColor = buttonProperty.focusedBorderColor
                    val focusedBackgroundColor = buttonProperty.focusedBackgroundColor

                    val drawable = GradientDrawable()
                    // The oval uses the focused border and background colours, not the colour
                    // picked above, which only decides whether it is drawn.
                    drawable.shape = GradientDrawable.OVAL
                    drawable.cornerRadius = "3".toFloat()
                    drawable.setStroke("2".toInt(), parseColorSafe(focusedBorderColor))
                    drawable.setColor(parseColorSafe(focusedBackgroundColor))
                    image.elevation = 1.0f
                    image.background = drawable
                }
                return
            }
            // Disabled state: icon and background take the same colour, so the icon blends into
            // its circle.
            val res = image.context.resources
            image.background = res.getDrawable(R.drawable.ot_tv_round_bg, null)
            image.background.setTint(parseColorSafe(layoutBackgroundColor))
            image.drawable.setTint(parseColorSafe(layoutBackgroundColor))
        }

        /**
         * Valid indexes run from 0 until size; the message names both the index and the size.
         */
        @JvmStatic
        fun checkListIndex(index: Int, collection: List<*>) {
            val size = collection.size
            if ((index < 0) || (index >= size)) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        /**
         * Order is checked before bounds, so fromIndex 3 and toIndex 2 throw
         * IllegalArgumentException even on a list of 5. Otherwise fromIndex must be at least 0 and
         * toIndex at most size; toIndex equal to size passes, as for subList.
         */
        @JvmStatic
        fun checkListRange(fromIndex: Int, toIndex: Int, collection: List<*>) {
            val size = collection.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }

            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }

            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /**
         * Makes the element clickable with onClick; the reference is cast to a no-argument
         * function, so it must take no parameters.
         */
        @JvmStatic
        fun withOnClick(
            modifier: Modifier,
            enabled: Boolean,
            onClick: KFunction<Unit>
        ): Modifier {
            return modifier.composed {
                @Suppress("UNCHECKED_CAST")
                Modifier.clickable(enabled = enabled, onClick = onClick as () -> Unit)
            }
        }

        /**
         * Writes alternating runs of [startColor] and its opposite into [target] from [pos] on,
         * one run per entry of [pattern], and returns the number of cells written.
         */
        @JvmStatic
        fun appendRuns(target: BooleanArray, pos: Int, pattern: IntArray, startColor: Boolean): Int {
            // Example: pos 0, pattern [2, 1, 3] and startColor true write true, true, false, true,
            // true, true and return 6. The colour flips after every entry, even one of length 0,
            // and target must have room for pos plus the sum of pattern or an index error is
            // thrown.
            var position = pos
            var color = startColor
            var numAdded = 0
            for (len in pattern) {
                var j = 0
                while (j < len) {
                    target[position] = color
                    j++
                    position++
                }
                numAdded += len
                color = !color
            }
            return numAdded
        }

        /**
         * Returns the task's result, suspending until it completes. An already complete task is
         * handled without suspending: its exception is thrown first, then a cancellation as
         * CancellationException, then the result. Otherwise the listener runs on whichever thread
         * completes the task and resumes the coroutine the same way; cancelling the coroutine does
         * not cancel the task.
         */
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(Executor { it.run() }) { completed ->
                    val error = completed.exception
                    if (error != null) {
                        continuation.resumeWithException(error)
                    } else if (completed.isCanceled) {
                        // A cancelled task cancels the continuation, so the caller sees a
                        // CancellationException.
                        continuation.cancel()
                    } else {
                        continuation.resume(completed.result)
                    }
                }
            }
        }

        /**
         * Puts an alpha byte in front of a #RRGGBB colour by its brightness: luminance 0.299 R +
         * 0.587 G + 0.114 B above 90 gives F1, otherwise 40. Examples: #FFFFFF (255) becomes
         * #F1FFFFFF, #000000 becomes #40000000, and #404040 (64) becomes #40404040. Unreadable
         * channels are logged and use 40, but the string must still have at least one character.
         */
        @JvmStatic
        fun pickContrastColor(background: String): String {
            val opacity: String = try {
                val r = background.substring(1, 3)
                val g = background.substring(3, 5)
                val b = background.substring(5, 7)
                val ro = r.toInt(16)
                val go = g.toInt(16)
                val bo = b.toInt(16)

                val luminance = 0.299 * ro + 0.587 * go + 0.114 * bo
                if (luminance > 90) {
                    "F1"
                } else {
                    "40"
                }
            } catch (e: Exception) {
                OTLogger.c(6, "TV Utils", "error on computing dark colors " + e.message)
                "40"
            }

            // The opacity goes right after the leading '#'.
            return background.substring(0, 1) +
                    opacity +
                    background.substring(1, background.length)
        }

        /** [background] ("#RRGGBB") with the opacity [pickContrastColor] gives it, as a colour. */
        @JvmStatic
        fun getLighterColor(background: String): Int = Color.parseColor(pickContrastColor(background))

        /**
         * Clickable without ripple or other indication; the interaction source is remembered, so
         * it survives recomposition.
         */
        @JvmStatic
        fun withClickable(
            modifier: Modifier,
            enabled: Boolean,
            onClick: () -> Unit
        ): Modifier {
            return modifier.composed {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = enabled,
                    onClick = onClick
                )
            }
        }

        /**
         * Gives every request the same error response, in request order; an empty list gives an
         * empty result.
         */
        @JvmStatic
        fun wrapRequests(
            requests: AbstractList<GraphRequest>,
            connection: HttpURLConnection?,
            error: FacebookException?
        ): ArrayList<GraphResponse> {
            val responses = ArrayList<GraphResponse>(requests.size)
            for (request in requests) {
                responses.add(GraphResponse(request, connection, FacebookRequestError(connection, error)))
            }
            return responses
        }

        /**
         * Reads a built-ins file: a version header, then a package fragment proto parsed from the
         * rest of the same stream with the built-ins extensions registered. The file's version
         * must be compatible with the built-in one, or UnsupportedOperationException names both.
         * The stream is closed before the fragment is built.
         */
        @JvmStatic
        fun loadBuiltInsPackage(
            fqName: FqName,
            storageManager: StorageManager,
            module: ModuleDescriptor,
            stream: InputStream
        ): BuiltInsPackageFragmentImpl {
            val ourVersion = BuiltInsBinaryVersion.INSTANCE
            lateinit var actual: BuiltInsBinaryVersion
            val packageProto = stream.use {
                // The header is a count and then that many version numbers.
                val header = java.io.DataInputStream(it)
                actual = BuiltInsBinaryVersion(*IntArray(header.readInt()) { header.readInt() })
                // With major 0 both majors must be 0 and the minors equal; otherwise the major
                // must match and the file's minor may not exceed ours. Against 1.4, a file at 1.3
                // is read while 1.5 or 2.0 is refused.
                val supported = if (actual.major == 0) {
                    ourVersion.major == 0 && actual.minor == ourVersion.minor
                } else {
                    actual.major == ourVersion.major && actual.minor <= ourVersion.minor
                }
                if (supported) {
                    val extensionRegistry = ExtensionRegistryLite.newInstance()
                    BuiltInsProtoBuf.registerAllExtensions(extensionRegistry)
                    ProtoBuf.PackageFragment.parseFrom(it, extensionRegistry)
                } else {
                    null
                }
            }
            if (packageProto == null) {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: " +
                        "expected $ourVersion, actual $actual. " +
                        "Please update Kotlin"
                )
            }
            // The fragment's constructor is private to kotlin-reflect; it is reached the way its
            // own factory does, with the proto read above.
            val constructor = BuiltInsPackageFragmentImpl::class.java.declaredConstructors.first { it.parameterCount == 6 }
            constructor.isAccessible = true
            return constructor.newInstance(fqName, storageManager, module, packageProto, actual, false) as BuiltInsPackageFragmentImpl
        }

        /**
         * Flat styling for an unfocused button: no elevation, the text colour when textColor() is
         * non-null, and a background tint that becomes 0 when backgroundColor is null or empty. A
         * border colour hands over to applyButtonDrawable, which replaces the tinted background
         * with a bordered one, raises elevation to 2 and pins the height to 45 dp.
         */
        @JvmStatic
        fun styleButton(otrButton: ButtonProperties, rejectBtn: Button) {
            rejectBtn.elevation = 0f

            if (otrButton.textColor() != null) {
                rejectBtn.setTextColor(parseColorSafe(otrButton.textColor()))
            }
            rejectBtn.getBackground().setTint(parseColorSafe(otrButton.backgroundColor))
            if (!OTInternalUtils.isNullOrEmpty(otrButton.borderColor)) {
                applyButtonDrawable(false, rejectBtn, otrButton)
            }
        }

        /**
         * Applies focused or normal colours. The focused state changes colours only when both the
         * focused background and text colours are set, and keeps the current elevation; the normal
         * state flattens the button. A border colour then rebuilds the background through
         * applyButtonDrawable in the same state, which raises elevation to 2.
         */
        @JvmStatic
        fun styleButtonState(
            focus: Boolean,
            button: Button?,
            buttonProperties: ButtonProperties?
        ) {
            // The screens hand their views and properties on as they hold them; both must be set.
            val button = button!!
            val buttonProperties = buttonProperties!!
            if (focus) {
                if (!OTInternalUtils.isNullOrEmpty(buttonProperties.focusedBackgroundColor) &&
                    !OTInternalUtils.isNullOrEmpty(buttonProperties.focusedTextColor)
                ) {
                    button.getBackground()
                        .setTint(parseColorSafe(buttonProperties.focusedBackgroundColor))
                    button.setTextColor(parseColorSafe(buttonProperties.focusedTextColor))
                }
            } else {
                button.elevation = 0f
                button.getBackground().setTint(parseColorSafe(buttonProperties.backgroundColor))
                button.setTextColor(parseColorSafe(buttonProperties.textColor()))
            }

            if (!OTInternalUtils.isNullOrEmpty(buttonProperties.borderColor)) {
                applyButtonDrawable(focus, button, buttonProperties)
            }
        }

        /**
         * Null or empty becomes 0, fully transparent; anything else goes to Color.parseColor,
         * which reads #RRGGBB, #AARRGGBB or a colour name and throws IllegalArgumentException for
         * other text.
         */
        @JvmStatic
        fun parseColorSafe(color: String?): Int {
            return if (OTInternalUtils.isNullOrEmpty(color)) 0 else Color.parseColor(color)
        }

        /**
         * Rounds each of the six costs up into paths, returns the smallest, and marks in for_next
         * every mode that reaches it, so ties show as several 1s. Example: costs 1.2, 2, 2, 1.5,
         * 3, 2 round to 2, 2, 2, 2, 3, 2, giving minimum 2 and marks 1, 1, 1, 1, 0, 1. All three
         * arrays need at least six entries.
         */
        @JvmStatic
        fun computeMinCost(costs: FloatArray, paths: IntArray, for_next: ByteArray): Int {
            Arrays.fill(for_next, 0.toByte())
            var min = Int.MAX_VALUE

            for (j in 0..(6 - 1)) {
                val cur = Math.ceil(costs[j].toDouble()).toInt()
                paths[j] = cur

                if (min > cur) {
                    min = cur
                    // A new lower minimum clears the earlier marks before this mode is marked
                    // below.
                    Arrays.fill(for_next, 0.toByte())
                }
                if (min == cur) {
                    for_next[j]++
                }
            }

            return min
        }
    }
}
