package app.widgets3

import app.nam.NamWidgetEntity
import app.screen.Widget
import com.pl.library.cms.nam.data.dto.NamWidgetDto
import com.pl.library.cms.nam.data.mapper.NamWidgetMapper

/**
 * A widget of the screen query as the screen's entity: its title, its identifier (the widget type)
 * and its properties by name, each value flattened by the CMS's widget mapper (dates, tags and
 * content references become strings; properties without a name or value are left out). A missing
 * widget gives an entity with no identifier, which no provider takes.
 */
fun NamWidgetMapper.convertFields(widget: Widget?): NamWidgetEntity {
    val fields = widget?.properties?.filterNotNull()?.map { NamWidgetDto.Field(it.name, it.value, it.type) }
    val flattened = toWidget(NamWidgetDto.Widget(widget?.id, widget?.identifier, fields))
    return NamWidgetEntity(widget?.title ?: "", flattened.name, flattened.fields)
}
