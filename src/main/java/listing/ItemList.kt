package listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.article.CustomTabEffectHandler
import app.dispatch.callComposable
import app.theme.LocalAppColors
import config.AppConfig

/**
 * A titled list: [title], then one row a item (at most [config]'s maxItems), each tap going to
 * [actions]; [text] stands in for the rows when there are none. Lowered, as its restart lambda
 * (CustomTabEffectHandler's kind 2) calls it.
 */
fun ItemList(items: ArrayList<*>, title: String, text: String, config: AppConfig, actions: ListActions, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1_046_117_102)
    callComposable(c) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxWidth()) {
            Text(title, color = colors.title, modifier = Modifier.padding(16.dp))
            val shown = if (config.maxItems > 0) items.take(config.maxItems) else items
            if (shown.isEmpty()) Text(text, color = colors.textSecondary, modifier = Modifier.padding(16.dp))
            shown.forEach { item ->
                Text(item.toString(), color = colors.text, modifier = Modifier.fillMaxWidth().clickable { actions.onItemClicked(item) }.padding(16.dp))
            }
        }
    }
    c.endRestartGroup()?.updateScope { next, _ -> CustomTabEffectHandler(items, title, text, config, actions, changed).invoke(next, 0) }
}
