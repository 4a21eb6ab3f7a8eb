// com.pl.rwc.core.items.GroupieItem: a row of the screens' Groupie lists.
package com.pl.rwc.core.items

typealias GroupieItem = com.xwray.groupie.Item<com.xwray.groupie.GroupieViewHolder>
