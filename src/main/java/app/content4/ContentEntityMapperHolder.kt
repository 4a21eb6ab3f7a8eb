/*
 * Mapper base whose ItemMapper must be assigned before its first read.
 */
package app.content4

import mapping.Mapper
import app.mapping4.ItemMapper

abstract class ContentEntityMapperHolder : Mapper() {
    lateinit var contentEntityMapper: ItemMapper
}
