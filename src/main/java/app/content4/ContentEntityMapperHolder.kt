package app.content4

import app.encoding.AbstractValueEncoder
import app.mapping4.ItemMapper

/**
 * Subclasses must assign contentEntityMapper before first use, or accessing it throws
 * UninitializedPropertyAccessException.
 */
abstract class ContentEntityMapperHolder : AbstractValueEncoder() {
    lateinit var contentEntityMapper: ItemMapper
}
