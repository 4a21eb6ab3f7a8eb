package app.fieldref

import content2.ArticleEntity

data class ArticleUiEntity(val articleEntity: ArticleEntity) {
    /**
     * Derived once at construction from isRestricted; restricted articles map to
     * KnockoutsRouteCompanion.
     */
    val accessLevel: GaloisFieldHolder = if (articleEntity.isRestricted()) KnockoutsRouteCompanion else BasicAccessLevel

    /**
     * Lists only articleEntity, as the generated toString would, with a different prefix.
     */
    override fun toString(): String = "BLArticleUiEntity(articleEntity=$articleEntity)"
}
