package app.article

/**
 * One-off effects of the article screen, handled by CustomTabEffectHandler.
 */
sealed class ArticleEffect
