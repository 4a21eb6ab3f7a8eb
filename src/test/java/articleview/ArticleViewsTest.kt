/*
 * Composes ArticleLayout for a fixed article and reads its texts from the merged Compose semantics
 * tree. It then clicks the single clickable node whose text matches and records the events the
 * layout sends. Each test then gives CustomTabEffectHandler the effect that matches the event. The
 * results show up as the intent the activity starts or as the count of the navigator's login
 * calls. The article's tags decide which of the two layouts appears.
 */
package articleview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.article.ArticleEvent
import app.article.ArticleState
import app.article.CustomTabEffectHandler
import app.article.GoToLogin
import app.article.GoToUrl
import app.article.OnLinkClicked
import app.article.OnLoginClicked
import app.entity.TeamEntity
import app.fieldref.ArticleUiEntity
import app.fieldref.ViewerUiEntity
import content2.ArticleEntity
import content2.VideoEntity
import navigation.FeatureNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.root

/** The article screen's body sends the reader's taps; its effect handler opens the link or the login. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Events the layout sends, in the order it sends them.
     */
    private val sent = mutableListOf<ArticleEvent>()
    private var logins = 0
    /**
     * Answers only the login call, which it counts; back and reset do nothing.
     */
    private val navigator = object : FeatureNavigator {
        override fun navigateBack() = Unit
        override fun openLogin() { logins++ }
        override fun reset() = Unit
    }
    /**
     * A clipboard that holds nothing and keeps nothing.
     */
    private val clipboard = object : ClipboardManager {
        override fun getText(): AnnotatedString? = null
        override fun setText(annotatedString: AnnotatedString) = Unit
    }
    /**
     * Built on the test's activity, so any intent the handler starts shows up on that activity's
     * shadow.
     */
    private val handler = CustomTabEffectHandler(navigator, activity, "Share", "", clipboard)

    /** Shows an article with [tags] and gives the texts on screen; [tap] is the one clickable node's text. */
    private fun show(tags: List<String>, tap: String): List<String> {
        // Apart from the tags, the same for every test: a link address, a body text and a sample
        // video.
        val article = ArticleEntity(
            7L, "Title", "Headline", "Summary", null, null, null, 0L, tags, "", emptyList(),
            emptyList(), emptyMap(), "", "", null, null, "https://example.org/a", null, "Body", VideoEntity.sample,
        )
        val state = ArticleState(false, null, ArticleUiEntity(article), TeamEntity.DEFAULT, object : ViewerUiEntity {}, null)
        activity.setContent { ArticleLayout(state, { sent += it }, currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        // The merged tree, so a button's label shows up on the node that holds its click action.
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        // Texts in tree order, which is the order the assertions below expect.
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // single() fails the test if no clickable node has that text, or if more than one does.
        nodes.single { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tap } && n.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        return texts
    }

    @Test
    fun anOpenArticleShowsItsBodyAndItsLinkOpensInACustomTab() {
        // With no tags the body and the browser link are shown and no login prompt appears.
        assertEquals(listOf("Headline", "Summary", "Body", "Open in browser"), show(emptyList(), "Open in browser"))
        assertEquals(listOf<ArticleEvent>(OnLinkClicked("https://example.org/a")), sent)
        // The link effect opens the address as a VIEW intent from the activity.
        handler(null, GoToUrl("https://example.org/a"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/a"), started.data)
    }

    @Test
    fun aRestrictedArticleAsksToLogIn() {
        // The wr-authenticate tag hides the body and shows the login prompt instead of the link.
        assertEquals(listOf("Headline", "Summary", "Log in to read on"), show(listOf("wr-authenticate"), "Log in to read on"))
        // The login event carries the activity it was tapped in.
        assertEquals(listOf<ArticleEvent>(OnLoginClicked(activity)), sent)
        handler(null, GoToLogin)
        assertEquals(1, logins)
    }
}
