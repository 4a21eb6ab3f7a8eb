// themes.ThemedContextWrapper: androidx.appcompat.view.ContextThemeWrapper, under the name the decompiled code uses.
package themes

typealias ThemedContextWrapper = androidx.appcompat.view.ContextThemeWrapper
