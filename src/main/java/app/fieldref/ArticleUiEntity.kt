package app.fieldref

import content2.ArticleEntity

data class ArticleUiEntity(val articleEntity: ArticleEntity) {
    /**
     * Derived once at construction from requiresAuthentication; restricted articles map to
     * KnockoutsRouteCompanion.
     */
    val accessLevel: GaloisFieldHolder = if (articleEntity.requiresAuthentication()) KnockoutsRouteCompanion else BasicAccessLevel

    /**
     * Lists only articleEntity, as the generated toString would, with a different prefix.
     */
    override fun toString(): String = "BLArticleUiEntity(articleEntity=$articleEntity)"
}
