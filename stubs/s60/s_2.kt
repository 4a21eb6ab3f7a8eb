// s60.s_2: retrofit2.http.Path, under the name the decompiled code uses.
package s60

typealias s_2 = retrofit2.http.Path
