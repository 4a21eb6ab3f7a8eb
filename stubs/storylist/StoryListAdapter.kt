// storylist.StoryListAdapter: ym.StoryListAdapter (the stories kit's list adapter layer), under the name the decompiled list views use.
package storylist

typealias StoryListAdapter = ym.StoryListAdapter
