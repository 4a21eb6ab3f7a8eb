// viewholders.StoryViewHolder: bn.StoryViewHolder (a stories kit list tile), under the name the decompiled code uses.
package viewholders

typealias StoryViewHolder = bn.StoryViewHolder
