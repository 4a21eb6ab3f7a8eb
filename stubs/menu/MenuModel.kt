// menu.MenuModel: androidx.appcompat.view.menu.MenuBuilder, under the name the decompiled code uses.
package menu

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
