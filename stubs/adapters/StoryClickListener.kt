// adapters.StoryClickListener: ym.StoryClickListener (the stories kit's list adapter layer), under the name the decompiled list views use.
package adapters

typealias StoryClickListener = ym.StoryClickListener
