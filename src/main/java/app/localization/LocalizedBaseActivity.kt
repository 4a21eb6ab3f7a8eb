/*
 * Wraps each base context with LokaliseContextWrapper before it is attached; final stops
 * subclasses from skipping the wrapping.
 */
package app.localization

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper

abstract class LocalizedBaseActivity : AppCompatActivity() {
    public final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }
}
