// v5.n_2: androidx.media3.datasource.DefaultHttpDataSource.Factory, under the name the decompiled
// code uses: n allows cross-protocol redirects.
package v5

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource

class n_2 : DataSource.Factory {
    private val factory = DefaultHttpDataSource.Factory()

    var n = false
        set(value) {
            field = value
            factory.setAllowCrossProtocolRedirects(value)
        }

    override fun createDataSource(): DataSource = factory.createDataSource()
}
