// theming.UiTheme: bj.StorytellerTheme (the stories kit's built theme), under the name the
// decompiled list views use.
package theming

typealias UiTheme = bj.StorytellerTheme
