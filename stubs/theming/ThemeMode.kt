// theming.ThemeMode: bj.ThemeType (the stories kit's theme modes), under the name the decompiled
// code uses.
package theming

typealias ThemeMode = bj.ThemeType
