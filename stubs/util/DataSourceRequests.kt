// util.getDataSourceRequest: the stories kit's reading of a data source's key from intent extras
// (inner layer, not in the tree; also ri.getDataSourceRequest): the collection stored under the key.
package util

import android.os.Bundle
import datasource.DataSourceRequest

fun getDataSourceRequest(extras: Bundle?, key: String): DataSourceRequest =
    DataSourceRequest(extras?.getString(key).orEmpty(), null)
