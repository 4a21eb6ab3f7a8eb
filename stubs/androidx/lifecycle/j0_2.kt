// androidx.lifecycle.j0_2: androidx.lifecycle.MutableLiveData, under the name the decompiled code uses
// (Kotlin callers; `i` sets its value).
package androidx.lifecycle

open class j0_2<T> : MutableLiveData<T>() {
    fun i(value: T) {
        setValue(value)
    }
}
