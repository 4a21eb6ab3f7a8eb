/*
 * Copies remote status-indicator styling onto a local style, wraps file operations for a passed
 * file system, builds store delegates, and adjusts a Typeface's weight and slant. A style field
 * changes only when its remote value is non-null, and colors also need the SDK application. Each
 * file helper converts the java.io.File through km.c_2.b0 before calling the file system.
 * createDataStore passes ContextCallbackNoOp, so its stores start with no migrations.
 */
package app.storage

import android.graphics.Typeface
import app.ui.compose2.ComposeHelpers
import b60.j_2
import b60.s_2
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.MelneNexItemStatusIndicatorStateStyle
import com.ixsafen.blazesdk.widgets.models.WidgetItemStatusIndicatorStateStyleRemoteDto
import f50.g0_2
import f50.p0_2
import app.navigation2.ColorParser
import okio.Sink
import x2.w_2
import x2.z_2
import enummapping.f_2
import java.io.File
import androidx.compose.ui.text.font.FontWeight

object WidgetStyleUtils {
    fun applyStatusIndicatorStyle(
        styleRemoteDto: WidgetItemStatusIndicatorStateStyleRemoteDto,
        targetStyle: MelneNexItemStatusIndicatorStateStyle
    ) {
        styleRemoteDto.backgroundImage?.let { backgroundImageOverridable ->
            val application = BlazeSDK.getApplication()
            val value = backgroundImageOverridable.value
            // A null value sets nothing. A missing application also yields a null resId and so
            // takes the URL branch, just as getIdentifier returning 0 does.
            val imageSource = if (value != null) {
                // A bundled drawable with this name wins; otherwise the value is used as a URL
                val resId = application?.resources?.getIdentifier(value, "drawable", application.packageName)
                if (resId != null && resId != 0) f_2(resId, null) else f_2(null, value)
            } else {
                null
            }
            if (imageSource != null) {
                targetStyle.backgroundImageResId = imageSource.a
                targetStyle.setBackgroundImageUrl(imageSource.b)
            }
        }

        styleRemoteDto.cornerRadiusRatio?.let {
            targetStyle.cornerRadiusRatio = it.value
        }

        // The text style is read, changed in place only when a remote one exists, and always
        // assigned back, so the setter runs every time.
        val textStyle = targetStyle.textStyle
        styleRemoteDto.textStyle?.let {
            w40.a_2.b(it, textStyle)
        }
        targetStyle.textStyle = textStyle

        targetStyle.isVisible = styleRemoteDto.isVisible ?: targetStyle.isVisible
        // Both a missing remote color and a missing application keep the current color.
        targetStyle.backgroundColor = styleRemoteDto.backgroundColor?.let { hexColor ->
            BlazeSDK.getApplication()?.let { application ->
                ColorParser.parseHex(application, hexColor)
            }
        } ?: targetStyle.backgroundColor

        targetStyle.text = styleRemoteDto.text ?: targetStyle.text
        // The radius is rounded to an int before wrapping, while borderWidth below is wrapped
        // exactly as received.
        targetStyle.cornerRadius = styleRemoteDto.cornerRadius?.let {
            BlazeDp(ComposeHelpers.roundFloatToInt(it))
        } ?: targetStyle.cornerRadius
        targetStyle.borderColor = styleRemoteDto.borderColor?.let { hexColor ->
            BlazeSDK.getApplication()?.let { application ->
                ColorParser.parseHex(application, hexColor)
            }
        } ?: targetStyle.borderColor
        targetStyle.borderWidth = styleRemoteDto.borderWidth?.let { BlazeDp(it) } ?: targetStyle.borderWidth
    }


    fun deleteFile(fileSystem: j_2, file: File) {
        val pathConstant = s_2.e
        val okioPath = km.c_2.b0(file)
        fileSystem.e(okioPath)
    }

    fun fileExists(fileSystem: j_2, file: File): Boolean {
        val pathConstant = s_2.e
        val okioPath = km.c_2.b0(file)
        return fileSystem.g(okioPath)
    }

    fun moveFile(fileSystem: j_2, source: File, target: File) {
        val pathConstant = s_2.e
        val sourcePath = km.c_2.b0(source)
        val targetPath = km.c_2.b0(target)
        fileSystem.b(sourcePath, targetPath)
    }

    /**
     * A missing file is created along with its parent directories before the sink is opened.
     */
    fun openSink(fileSystem: j_2, file: File): Sink {
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.createNewFile()
        }
        val pathConstant = s_2.e
        val okioPath = km.c_2.b0(file)
        return fileSystem.n(okioPath)
    }

    fun createDataStore(
        name: String,
        corruptionHandler: q1.g_2? = null
    ): DataStoreDelegate {
        // Leaving corruptionHandler null makes DataStoreDelegate fall back to its default handler
        // on first use.
        val dispatcher = p0_2.c
        val job = g0_2.e()
        return DataStoreDelegate(
            name = name,
            corruptionHandler = corruptionHandler,
            migrationsProvider = ContextCallbackNoOp,
            scope = g0_2.c(mx.c_2.S(dispatcher, job))
        )
    }

    fun applyFontVariation(
        propertyId: Int,
        value: Any,
        fontSpec: w_2,
        attributes: FontWeight,
        boolToInt: Int
    ): Any {
        if (value !is Typeface) return value

        // 1 and 2 allow the weight to be synthesized, 1 and 3 the slant
        val hasWeight = propertyId == 1 ||
                propertyId == 2
        // Weight changes only when the requested weight differs from the spec's,
        // attributes.a(FontWeight.n) is non-negative, and the spec's own d is below
        // FontWeight.n.d.
        val weightChanged = hasWeight &&
                fontSpec.b != attributes &&
                attributes.a(FontWeight.n) >= 0 &&
                fontSpec.b.d < FontWeight.n.d

        val hasSlant = propertyId == 1 ||
                propertyId == 3
        // Any nonzero flag counts, but only 1 turns slant on. With propertyId 3, flag 1 gives true
        // and flag 2 gives false. With propertyId 2 the flag is ignored.
        val slantChanged = hasSlant && boolToInt != 0

        if (!weightChanged && !slantChanged) return value

        // An unchanged weight keeps the spec's weight. So propertyId 3 with flag 1 calls
        // z_2.a.a(value, fontSpec.b.d, true).
        val variedWeight = if (weightChanged) attributes.d else fontSpec.b.d
        val variedSlant = slantChanged && boolToInt == 1

        return z_2.a.a(value, variedWeight, variedSlant)
    }
}
