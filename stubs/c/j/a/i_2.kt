// c.j.a.i_2: com.xwray.groupie.OnItemClickListener, under the name the decompiled code uses.
package c.j.a

typealias i_2 = com.xwray.groupie.OnItemClickListener
