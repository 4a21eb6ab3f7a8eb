// menu.MenuPresenterCallback: androidx.appcompat.view.menu.MenuPresenter.Callback, under the name the decompiled code uses.
package menu

typealias MenuPresenterCallback = androidx.appcompat.view.menu.MenuPresenter.Callback
