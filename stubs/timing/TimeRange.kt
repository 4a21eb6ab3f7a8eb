// Stand-in for Health Connect's TimeRange (the health data kit's read window; Health Connect is a
// device service that is not rebuilt here).
package timing

import java.time.Instant

data class TimeRange(val start: Instant, val end: Instant)
