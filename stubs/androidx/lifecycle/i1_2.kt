// androidx.lifecycle.i1_2: androidx.lifecycle.ViewModelProvider.Factory, under the name the decompiled
// code uses. a and c are its two create methods; each create hands on to them.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

interface i1_2 : ViewModelProvider.Factory {
    fun <T : ViewModel> a(modelClass: Class<T>): T =
        throw UnsupportedOperationException("Factory.create(Class) is not implemented: this factory needs CreationExtras.")

    fun <T : ViewModel> c(modelClass: Class<T>, extras: CreationExtras): T = a(modelClass)

    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass)

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = c(modelClass, extras)
}
