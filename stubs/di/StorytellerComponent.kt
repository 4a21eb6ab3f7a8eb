// di.StorytellerComponent: the stories kit's Dagger graph (inner layer, not in the tree; also
// aj.StorytellerComponent), with the members the kit's compiling classes call. A plain stand-in.
package di

import datasource.StorytellerDatasourceManager

class StorytellerComponent {
    private val manager = StorytellerDatasourceManager()

    fun datasourceManager(): StorytellerDatasourceManager = manager

    fun dataSourceRegistry(): StorytellerDatasourceManager = manager
}
