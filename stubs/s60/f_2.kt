// s60.f_2: retrofit2.http.GET, under the name the decompiled code uses.
package s60

typealias f_2 = retrofit2.http.GET
