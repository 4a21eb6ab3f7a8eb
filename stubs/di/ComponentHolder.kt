// di.ComponentHolder, di.component(): where the stories kit keeps its Dagger graph (inner layer,
// not in the tree). A plain stand-in: one graph, made on first use unless
// the kit's content provider has set one built on the app's context.
package di

import datasource.StorytellerDataSource

object ComponentHolder {
    private var made: StorytellerComponent? = null

    var component: StorytellerComponent
        get() = made ?: StorytellerComponent().also { made = it }
        set(value) {
            made = value
        }

    fun get(): StorytellerComponent = component

    fun getComponent(): Any = get()

    fun component(): StorytellerComponent = get()

    fun requireComponent(): StorytellerComponent = get()
}

fun component(): StorytellerComponent = ComponentHolder.get()

/** The graph that the content provider builds on the app's context. */
var storytellerComponent: StorytellerComponent
    get() = ComponentHolder.get()
    set(value) {
        ComponentHolder.component = value
    }

/** The kit's default data source, made by the content provider. */
var dataSource: StorytellerDataSource? = null
