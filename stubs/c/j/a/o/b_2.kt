// c.j.a.o.b_2: com.xwray.groupie.GroupieViewHolder, under the name the decompiled code uses.
package c.j.a.o

typealias b_2 = com.xwray.groupie.GroupieViewHolder
