// l.s.f_2: retrofit2.http.GET, under the name the decompiled code uses.
package l.s

typealias f_2 = retrofit2.http.GET
