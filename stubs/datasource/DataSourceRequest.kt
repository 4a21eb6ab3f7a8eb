// datasource.DataSourceRequest: the stories kit's key of a data source (inner layer, not in the
// tree): the collection (or category list) it loads and the tiles' image ratio.
package datasource

data class DataSourceRequest(val collection: String, val imageRatio: Float?)
