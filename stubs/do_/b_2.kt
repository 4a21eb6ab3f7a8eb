// do_.b_2: io.reactivex.disposables.Disposable, under the name the decompiled code uses.
package do_

typealias b_2 = io.reactivex.disposables.Disposable
