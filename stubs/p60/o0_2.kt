// p60.o0_2: retrofit2.Response, under the name the decompiled code uses.
package p60

typealias o0_2<T> = retrofit2.Response<T>
