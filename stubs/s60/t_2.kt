// s60.t_2: retrofit2.http.Query, under the name the decompiled code uses.
package s60

typealias t_2 = retrofit2.http.Query
