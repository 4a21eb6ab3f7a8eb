// di.ComponentHolder, di.component(): where the stories kit keeps its Dagger graph (inner layer,
// not in the tree; also aj.ComponentHolder). A plain stand-in: one graph, made on first use.
package di

object ComponentHolder {
    val component: StorytellerComponent by lazy { StorytellerComponent() }

    fun getComponent(): Any = component

    fun component(): Any = component
}

fun component(): StorytellerComponent = ComponentHolder.component
