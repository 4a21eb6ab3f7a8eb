/*
 * Builds a new HH:mm:ss.SSS formatter on every call, with the root locale so the output does not
 * depend on the device locale.
 */
package app.constants

import java.text.SimpleDateFormat
import java.util.Locale

internal object TimestampFormatFactory : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
}
