// datasource.DataSourceRequest: the stories kit's key of a data source (inner layer, not in the
// tree): the collection (or category list) it loads, the tiles' image ratio and, for a clips
// collection, the category it is filtered to.
package datasource

data class DataSourceRequest(
    val collection: String,
    val imageRatio: Float? = null,
    val currentCategory: String? = null,
)
