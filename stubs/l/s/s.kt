// l.s.s: retrofit2.http.Query, under the name the decompiled code uses.
package l.s

typealias s = retrofit2.http.Query
