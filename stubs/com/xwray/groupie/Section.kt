// Stand-in for Groupie (com.xwray.groupie, not served by the registry): the members that the
// screens call, written from their callers.
package com.xwray.groupie

/** A group of groups, with an optional header and footer, whose contents can be replaced as a whole. */
open class Section : Group, GroupDataObserver {

    private val children = mutableListOf<Group>()
    private val observers = mutableListOf<GroupDataObserver>()
    private var headerGroup: Group? = null
    private var footerGroup: Group? = null
    private var hideWhenEmpty = false
    private var placeholder: Group? = null

    /**
     * The header, the children (or, while they are empty, the placeholder) and the footer; all go
     * while the children are empty and [hideWhenEmpty] holds.
     */
    private val parts: List<Group>
        get() {
            val empty = children.sumOf { it.itemCount } == 0
            if (hideWhenEmpty && empty) return emptyList()
            val body = if (empty) listOfNotNull(placeholder) else children
            return listOfNotNull(headerGroup) + body + listOfNotNull(footerGroup)
        }

    override val itemCount: Int get() = parts.sumOf { it.itemCount }

    /** Hides the header and footer while the section has no children's items. */
    fun setHideWhenEmpty(hide: Boolean) {
        hideWhenEmpty = hide
        notifyChanged()
    }

    /** Shown in place of the children while they have no items. */
    fun setPlaceholder(group: Group) {
        group.registerGroupDataObserver(this)
        placeholder = group
        notifyChanged()
    }

    fun setHeader(group: Group) {
        group.registerGroupDataObserver(this)
        headerGroup = group
        notifyChanged()
    }

    fun removeHeader() {
        headerGroup = null
        notifyChanged()
    }

    fun setFooter(group: Group) {
        group.registerGroupDataObserver(this)
        footerGroup = group
        notifyChanged()
    }

    fun removeFooter() {
        footerGroup = null
        notifyChanged()
    }

    override fun getItem(position: Int): Item<*> {
        var index = position
        for (child in parts) {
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

    /** [removeFooter] under its minified name. */
    fun h() = removeFooter()

    /** [update] under its minified name. */
    fun d(groups: Collection<Group>) = update(groups)

    fun f(group: Group) = setPlaceholder(group)

    fun add(group: Group) = add(group, notify = true)

    fun addAll(groups: Collection<Group>) = a(groups)

    private fun add(group: Group, notify: Boolean) {
        group.registerGroupDataObserver(this)
        children += group
        if (notify) notifyChanged()
    }

    fun notifyChanged() {
        observers.forEach { it.onChanged(this) }
    }
}
