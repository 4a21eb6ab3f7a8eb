// c.j.a.g_2: com.xwray.groupie.Item, under the name the decompiled code uses.
package c.j.a

typealias g_2<VH> = com.xwray.groupie.Item<VH>
