package app.video4

import app.common.ClassHolder
import content.AppComponent

/**
 * A video's lead media serializer: the content payloads' polymorphic serializer (as
 * app.emoji.reflect.EmojiClassHolder.DEFAULT), as an object so that @Serializable(with) can name it.
 */
object BaseMediaDtoSerializer : ClassHolder(AppComponent::class)
