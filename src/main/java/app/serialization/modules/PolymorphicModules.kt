/*
 * Builds a kotlinx.serialization module that registers five concrete DTO classes as subclasses of
 * AppComponent, so a format using it can encode and decode them through that base type.
 */
package app.serialization.modules

import app.payloads.ArticleDto
import api.serializers.PhotoDto
import playlist.PlaylistDto
import app.model.PromoDto
import app.video4.VideoDto2
import content.AppComponent
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@JvmField
val serializersModule = SerializersModule {
    // Serializing an AppComponent whose class is not listed here fails at runtime.
    polymorphic(AppComponent::class) {
        subclass(ArticleDto::class, ArticleDto.serializer())
        subclass(PhotoDto::class, PhotoDto.serializer())
        subclass(PlaylistDto::class, PlaylistDto.serializer())
        subclass(PromoDto::class, PromoDto.serializer())
        subclass(VideoDto2::class, VideoDto2.serializer())
    }
}
