package testing

import androidx.lifecycle.ViewModelStore

/** The view model of class [type] in [store] or, through a navigation's stores, its screens'. */
fun <T> find(store: ViewModelStore, type: Class<T>): T? = store.keys().map { store[it]!! }.firstNotNullOfOrNull { model ->
    if (type.isInstance(model)) type.cast(model)
    else model.javaClass.declaredFields.find { it.name == "viewModelStores" }?.let { field ->
        field.isAccessible = true
        (field.get(model) as Map<*, *>).values.firstNotNullOfOrNull { find(it as ViewModelStore, type) }
    }
}
