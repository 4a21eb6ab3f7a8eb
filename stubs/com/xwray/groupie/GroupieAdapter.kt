// Stand-in for Groupie (com.xwray.groupie, not served by the registry): GroupieAdapter, Groupie's
// GroupAdapter of plain view holders (2.9+), under its own name.
package com.xwray.groupie

typealias GroupieAdapter = GroupAdapter<GroupieViewHolder>
