/*
 * Wraps a Kotlin class reference in the shared holder type, with a default holding the class
 * imported as Item.
 */
package app.emoji.reflect

import app.common.ClassHolder
import content.AppComponent as Item
import kotlin.reflect.KClass

class EmojiClassHolder(
    clazz: KClass<*>
) : ClassHolder(clazz) {
    companion object {
        val DEFAULT: EmojiClassHolder = EmojiClassHolder(Item::class)
    }
}
