/*
 * Renders the notification onboarding list items as composable item lambdas, and type picks the
 * content. Type 0 is the themed badge, type 1 is the centred notification message, and any other
 * value is a 128 dp spacer. Each call first uses the changed bits and the composer to decide
 * whether the group can be skipped. The three companion instances are shared, one per item.
 */
package app.onboarding.notification

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.OnboardingComponents
import app.dispatch.callComposable
import app.util.Spacers
import app.resources.Strings
import app.theme.LocalColors
import app.theme.LocalSpacing
import app.theme.LocalTypography
import com.telvidor.main.R
import kotlin.Unit

class OnboardingItemLambda(val type: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The body runs unless the bits under mask 81 read exactly 16 and the composer allows
        // skipping. For example, changed = 16 with skipping true skips, while changed = 17 gives
        // 17 and always renders.
        if ((changed and 81) != 16 || !composer.skipping) {
            when (type) {
                0 -> OnboardingComponents.ThemedBadge(composer = composer, flags = 0)
                1 -> {
                    // Padding, colour and typography are read from the theme locals at composition
                    // time, so the message follows the enclosing theme.
                    val spacing = composer.consume(LocalSpacing).padding
                    val modifier = Modifier.padding(spacing)
                    val description = Strings.stringResource(R.string.onboarding_notifications_message, composer)
                    val textColor = composer.consume(LocalColors).bodyText
                    val textStyle = composer.consume(LocalTypography).body
                    callComposable(composer) {
                        Text(
                            text = description,
                            modifier = modifier,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            style = textStyle
                        )
                    }
                }
                else -> Spacers.spacer(composer, Modifier.height(128.dp))
            }
        } else {
            // Even when skipping, the group must still be closed so that the composer's slot
            // position stays in step.
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmField val FIRST: OnboardingItemLambda = OnboardingItemLambda(0)
        @JvmField val SECOND: OnboardingItemLambda = OnboardingItemLambda(1)
        @JvmField val THIRD: OnboardingItemLambda = OnboardingItemLambda(2)
    }
}
