// ri.getDataSourceRequest: util.getDataSourceRequest (the stories kit's key of a data source read
// from intent extras), under the name the decompiled code uses.
package ri

import android.os.Bundle
import datasource.DataSourceRequest

fun Bundle?.getDataSourceRequest(key: String): DataSourceRequest = util.getDataSourceRequest(this, key)
