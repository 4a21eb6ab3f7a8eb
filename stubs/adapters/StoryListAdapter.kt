// adapters.StoryListAdapter: ym.StoryListAdapter (the stories kit's list adapter layer), under the name the decompiled list views use.
package adapters

typealias StoryListAdapter = ym.StoryListAdapter
