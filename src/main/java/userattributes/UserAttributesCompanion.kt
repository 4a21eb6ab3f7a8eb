package userattributes

/** The companion object of the interface com.torsano.domain.usecases.attributes.UserAttributes. */
object UserAttributesCompanion
