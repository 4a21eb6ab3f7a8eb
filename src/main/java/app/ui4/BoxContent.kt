package app.ui4

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * The card of ContentCardLambda's padded mode inside its constraint layout: [anchors] and [anchor]
 * are the card's reference and top anchor when the caller has them; else the card gets a new
 * reference under the layout's top, and mode 0 lays it out.
 */
@Composable
fun ConstraintLayoutScope.BoxContent(anchors: Any?, anchor: Any?, content: Any?, title: Any?, subtitle: Any?, contentConfig: Any?) {
    val ref = anchors ?: createRef()
    val top = anchor ?: createGuidelineFromTop(0f)
    ContentCardLambda(ref, top, content, title, subtitle, contentConfig, 0).invoke(this)
}
