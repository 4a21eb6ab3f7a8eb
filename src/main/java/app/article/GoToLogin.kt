package app.article

/**
 * Effect asking the handler to open the login screen.
 */
data object GoToLogin : ArticleEffect()
