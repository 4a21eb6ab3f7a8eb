package sharing

import content.show.PlayableItem

/** What the players share of an item: its title and the link of its call to action, each when it has one. */
internal object ShareTextHelper {

    fun buildShareText(item: PlayableItem): String =
        listOfNotNull(item.title, item.cta?.url).filter { it.isNotBlank() }.joinToString("\n")
}
