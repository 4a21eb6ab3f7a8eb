// e.b.q: io.reactivex.Single, under the name the decompiled code uses.
package e.b

typealias q<T> = io.reactivex.Single<T>
