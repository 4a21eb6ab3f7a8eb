// datasource.StoryDataSourceRequest and Holder: a stories list view's request for its data source
// in the stories kit (inner layer, not in the tree): the source's id (the view's default scope or
// its categories), and the source handed back.
package datasource

data class StoryDataSourceRequest(val dataSourceId: String, val storytellerId: String?)

class Holder(private val source: StorytellerDataSource) {
    fun dataSource(): StorytellerDataSource = source
}
