// ll.DownloadService: the stories kit's download of a page's media for sharing (inner layer, not
// in the tree): the file is fetched into the app's cache and its Uri returned (null on failure).
package ll

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadService(private val context: Context) {
    private val client = OkHttpClient()

    suspend fun download(uri: Uri): Uri? = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(uri.toString()).build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext null
                val file = File(context.cacheDir, "storyteller_share_" + (uri.lastPathSegment ?: "media"))
                file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                Uri.fromFile(file)
            }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
