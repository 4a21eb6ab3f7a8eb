package companions

/** The companion object of the Java enum com.torsano.domain.entities.OpenedReason. */
class OpenedReasonCompanion
