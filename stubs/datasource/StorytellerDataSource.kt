// datasource.StorytellerDataSource: the stories kit's data source of one request (inner layer, not
// in the tree). A plain stand-in: it holds its request; the kit's loading of stories and clips from
// its backend is not rebuilt.
package datasource

class StorytellerDataSource(val request: DataSourceRequest)
