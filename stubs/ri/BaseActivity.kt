// ri.BaseActivity: the stories kit's base of its screens (inner layer, not in the tree): an
// AppCompatActivity with the layout it is made for (0: none) and the services the screen sets in
// onCreate (or di.StorytellerComponent.inject).
package ri

import androidx.appcompat.app.AppCompatActivity
import datasource.StorytellerDatasourceManager
import logging.LoggingService

open class BaseActivity(val layoutId: Int) : AppCompatActivity() {
    constructor() : this(0)

    lateinit var datasourceManager: StorytellerDatasourceManager
    lateinit var loggingService: LoggingService
}
