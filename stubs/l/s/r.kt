// l.s.r: retrofit2.http.Path, under the name the decompiled code uses.
package l.s

typealias r = retrofit2.http.Path
