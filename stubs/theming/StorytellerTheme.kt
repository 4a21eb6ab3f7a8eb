// theming.StorytellerTheme: bj.StorytellerTheme (the stories kit's built theme), under the name the
// decompiled code uses.
package theming

typealias StorytellerTheme = bj.StorytellerTheme
