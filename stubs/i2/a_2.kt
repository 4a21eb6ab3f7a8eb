// Stand-in for Health Connect's permission request contract (i2.a_2; Health Connect is a device
// service whose client library is not served): asks the Health Connect app for the given read
// permissions and gives back the ones it reports as granted.
package i2

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class a_2(private val providerPackageName: String, @Suppress("UNUSED_PARAMETER") flags: Int) :
    ActivityResultContract<Set<String>, Set<String>>() {

    override fun createIntent(context: Context, input: Set<String>): Intent =
        Intent("androidx.health.ACTION_REQUEST_PERMISSIONS")
            .setPackage(providerPackageName)
            .putExtra("androidx.health.EXTRA_PERMISSIONS", input.toTypedArray())

    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
        intent?.getStringArrayExtra("androidx.health.EXTRA_GRANTED_PERMISSIONS")?.toSet() ?: emptySet()
}
