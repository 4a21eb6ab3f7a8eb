// ri.BaseActivity: the stories kit's base of its screens (inner layer, not in the tree): an
// AppCompatActivity with the layout it is made for and the services the screen sets in onCreate.
package ri

import androidx.appcompat.app.AppCompatActivity
import datasource.StorytellerDatasourceManager
import logging.LoggingService

open class BaseActivity(val layoutId: Int) : AppCompatActivity() {
    lateinit var datasourceManager: StorytellerDatasourceManager
    lateinit var loggingService: LoggingService
}
