/*
 * Shows an article screen from ArticleState and sends user actions to the ActionHandler as events.
 * Each public entry takes the composer by hand, opens a restart group and runs a private
 * composable inside it through callComposable. Each restart goes through StateActionLambda, with
 * index 0 for the content and 1 for the layout. Layout chooses between a spinner, an error and
 * Content, and Content shows the body only when the access check passes.
 */
package articleview

import action.ActionHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.article.ArticleState
import app.article.OnLinkClicked
import app.article.OnLoginClicked
import app.article.StateActionLambda
import app.dispatch.callComposable
import app.fieldref.AccessLevelChecker
import app.fieldref.BasicAccessLevel
import app.fieldref.BrightcoveViewerUiEntity
import app.theme.LocalAppColors
import com.telvidor.main.R

/**
 * The article's text: headline, summary and body, then its link; an article above the viewer's
 * access level shows the login button in place of the body. Lowered, as StateActionLambda restarts it.
 */
fun ArticleContent(state: ArticleState, action: ActionHandler, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1_302_118_401)
    callComposable(c) { Content(state, action) }
    // The restart goes through StateActionLambda with index 0 and a zero flag word, not through
    // ArticleContent itself.
    c.endRestartGroup()?.updateScope { next, _ -> StateActionLambda(state, action, changed, 0).invoke(next, 0) }
}

/** The article screen's body: a spinner while the first load runs, the error, else the article. */
fun ArticleLayout(state: ArticleState, action: ActionHandler, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1_302_118_402)
    callComposable(c) { Layout(state, action) }
    // Index 1 here selects the layout.
    c.endRestartGroup()?.updateScope { next, _ -> StateActionLambda(state, action, changed, 1).invoke(next, 0) }
}

@Composable
private fun Layout(state: ArticleState, action: ActionHandler) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // An article already held comes first, so during a reload the old article stays on screen
        // and the spinner shows only while there is none. With no article and no load, the error's
        // reason shows, or article_error when the error or its reason is null.
        when {
            state.article != null -> Content(state, action)
            state.isLoading -> CircularProgressIndicator()
            else -> Text(state.error?.reason ?: stringResource(R.string.article_error), color = LocalAppColors.current.textSecondary)
        }
    }
}

@Composable
private fun Content(state: ArticleState, action: ActionHandler) {
    // Without an article nothing is drawn.
    val entity = state.article ?: return
    val article = entity.articleEntity
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // A viewer that is null or not a BrightcoveViewerUiEntity counts as BasicAccessLevel.
    val viewerLevel = (state.viewer as? BrightcoveViewerUiEntity)?.accessLevel ?: BasicAccessLevel
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // An empty headline falls back to the title.
        Text(article.headline.ifEmpty { article.title }, color = colors.title, style = MaterialTheme.typography.headlineSmall)
        if (article.summary.isNotEmpty()) {
            Text(article.summary, color = colors.textSecondary, modifier = Modifier.padding(top = 8.dp))
        }
        // Compares the viewer's level with the article's level; when the check fails, the login
        // button takes the place of the body and the link.
        if (AccessLevelChecker.hasAccessLevel(viewerLevel, entity.accessLevel)) {
            // The body is parsed as HTML, and any links in it are drawn underlined.
            Text(AnnotatedString.fromHtml(article.body, TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))), color = colors.text, modifier = Modifier.padding(top = 16.dp))
            // The open-link button appears only for a non-empty shareUrl, which it sends as
            // OnLinkClicked.
            if (article.shareUrl.isNotEmpty()) {
                TextButton(onClick = { action.onEvent(OnLinkClicked(article.shareUrl)) }) {
                    Text(stringResource(R.string.article_open_link))
                }
            }
        } else {
            // The context read from LocalContext during composition is sent along in
            // OnLoginClicked.
            Button(onClick = { action.onEvent(OnLoginClicked(context)) }, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(R.string.article_log_in))
            }
        }
    }
}
