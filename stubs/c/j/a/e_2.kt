// c.j.a.e_2: com.xwray.groupie.GroupAdapter, under the name the decompiled code uses.
package c.j.a

typealias e_2<VH> = com.xwray.groupie.GroupAdapter<VH>
