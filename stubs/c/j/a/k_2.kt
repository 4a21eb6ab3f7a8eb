// c.j.a.k_2: com.xwray.groupie.Section, under the name the decompiled code uses.
package c.j.a

typealias k_2 = com.xwray.groupie.Section
