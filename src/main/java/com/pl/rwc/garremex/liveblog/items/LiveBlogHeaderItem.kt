/*
 * A Groupie row that inflates the live blog header layout and binds nothing.
 */
package com.pl.rwc.garremex.liveblog.items

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The live blog's title, above its entries. */
class LiveBlogHeaderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_live_blog_header

    /**
     * The layout's content is fixed, so there is nothing to bind.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
