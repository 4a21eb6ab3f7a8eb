package deeplinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.pl.library.sso.ui.auth.AuthenticationActivity

/**
 * The deep link an intent brings to the sign-in activity: the link it was opened with (an e-mailed
 * link, the web sign-in's redirect), else the destination it was started for.
 */
fun Activity.getDeepLinkData(intent: Intent?): Uri? = intent?.data ?: intent?.let {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableExtra(AuthenticationActivity.KEY_DEEPLINK, Uri::class.java)
    else @Suppress("DEPRECATION") it.getParcelableExtra(AuthenticationActivity.KEY_DEEPLINK)
}
