package d0

import androidx.compose.foundation.interaction.MutableInteractionSource

/** Compose foundation's MutableInteractionSource (its implementation class, made with no arguments). */
class j_2 : MutableInteractionSource by MutableInteractionSource()
