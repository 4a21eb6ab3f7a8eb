package transform

import format.Formatter
import pipeline.Step
import io.ktor.utils.io.s_2
import decoders.Decoder
import summary.ItemSummary
import java.nio.charset.Charset

class ContentDecoder(
    private val next: Step,
    private val charset: Charset,
    private val formatter: Formatter,
    private val channel: s_2,
    private val kind: Int
) : Step {
    /**
     * Items must match kind: a Decoder for kind 0, otherwise an ItemSummary, or the cast throws.
     */
    override suspend fun process(items: Any?) {
        when (kind) {
            // The decoded result is passed to the next step, never returned.
            0 -> next.process((items as Decoder).decode(charset, formatter, channel))
            else -> next.process((items as ItemSummary).summarize(charset, formatter, channel))
        }
    }
}
