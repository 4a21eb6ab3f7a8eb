/*
 * Converts an EventRecord to a SimpleContentEntity, or returns null when its id is null; a null
 * sid or label becomes an empty string, and a null type becomes ContentEntityDefaults.default.
 */
package app.mapping4

import mapping.Mapper
import app.serialization.config.SimpleContentDto as EventRecord
import app.content7.contentTypeOf
import content2.ContentEntityDefaults
import content2.SimpleContentEntity

public class EventMapper : Mapper() {
  public override fun transformValue(from: Any?): Any? {
    val record = from as EventRecord
    val localId = record.id ?: return null
    return SimpleContentEntity(localId, record.sid ?: "", record.label ?: "", record.type?.let { contentTypeOf(it) } ?: ContentEntityDefaults.default)
  }
}
