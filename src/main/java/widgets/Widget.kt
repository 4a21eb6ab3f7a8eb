package widgets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.xwray.groupie.Group

/**
 * A block of a CMS page: bound to its type and the payload the page gives it (read into [P]), it
 * loads its rows ([I]) into [items].
 */
abstract class Widget<P, I : Group> {

    private val mutableItems = MutableLiveData<List<Group>>()

    val items: LiveData<List<Group>>
        get() = mutableItems

    var type: String = ""
        private set

    protected var payload: P? = null
        private set

    fun bind(type: String, payload: Map<String, String>) {
        this.type = type
        this.payload = parse(payload)
    }

    /** The widget's settings in the page's payload. */
    protected abstract fun parse(payload: Map<String, String>): P

    /** Loads the widget's rows. */
    abstract fun load()

    protected fun show(rows: List<I>) {
        mutableItems.value = rows
    }
}
