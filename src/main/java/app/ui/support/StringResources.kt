package app.ui.support

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string resource [id] in the current configuration. */
@Composable
fun getStringFromResource(@StringRes id: Int): String = stringResource(id)
