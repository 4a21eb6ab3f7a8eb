// Stand-in for Groupie (com.xwray.groupie, not served by the registry): the members that the
// screens call, written from their callers.
package com.xwray.groupie

/** A group of groups whose contents can be replaced as a whole. */
open class Section : Group, GroupDataObserver {

    private val children = mutableListOf<Group>()
    private val observers = mutableListOf<GroupDataObserver>()

    override val itemCount: Int get() = children.sumOf { it.itemCount }

    /** Hides a header and footer while empty: this stand-in has neither, so an empty section shows no rows anyway. */
    @Suppress("UNUSED_PARAMETER")
    fun setHideWhenEmpty(hide: Boolean) = Unit

    override fun getItem(position: Int): Item<*> {
        var index = position
        for (child in children) {
            if (index < child.itemCount) return child.getItem(index)
            index -= child.itemCount
        }
        throw IndexOutOfBoundsException("No item at $position of $itemCount")
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        observers += observer
    }

    override fun onChanged(group: Group) = notifyChanged()

    fun update(groups: Collection<Group>) {
        children.clear()
        groups.forEach { add(it, notify = false) }
        notifyChanged()
    }

    fun setItems(groups: Collection<Group>) = update(groups)

    /** Tells the adapter that the items changed in place (minified name). */
    fun c() = notifyChanged()

    /** Adds [groups] after the present ones (addAll, minified name). */
    fun a(groups: Collection<Group>) {
        groups.forEach { add(it, notify = false) }
        notifyChanged()
    }

    /** Removes the footer (minified name): this stand-in holds none. */
    fun h() = Unit

    /** [update] under its minified name. */
    fun d(groups: Collection<Group>) = update(groups)

    fun add(group: Group) = add(group, notify = true)

    private fun add(group: Group, notify: Boolean) {
        group.registerGroupDataObserver(this)
        children += group
        if (notify) notifyChanged()
    }

    private fun notifyChanged() {
        observers.forEach { it.onChanged(this) }
    }
}
