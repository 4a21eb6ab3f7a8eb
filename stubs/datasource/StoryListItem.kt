// datasource.StoryListItem: ym.StoryListItem (a stories kit list tile's story), under the name the decompiled code uses.
package datasource

typealias StoryListItem = ym.StoryListItem
