// c.j.a.m_2: com.xwray.groupie.GroupieViewHolder, under the name the decompiled code uses.
package c.j.a

typealias m_2 = com.xwray.groupie.GroupieViewHolder
