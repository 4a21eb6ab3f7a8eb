/*
 * Appends raw data to a message and logs it only when debug logging is on, so the text is built
 * only then.
 */
package rawdatalog

import com.zenledor.SpikeLogger

object DebugLogger {
    fun logRawData(message: String, rawData: Any?, logger: SpikeLogger) {
        if (logger.isDebugEnabled()) logger.debug(message + rawData)
    }
}
