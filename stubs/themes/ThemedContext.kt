// themes.ThemedContext: androidx.appcompat.view.ContextThemeWrapper, under the name the decompiled code uses.
package themes

typealias ThemedContext = androidx.appcompat.view.ContextThemeWrapper
