// storylist.StoryListAdapterImpl: ym.StoryListAdapterImpl (the stories kit's list adapter layer), under the name the decompiled list views use.
package storylist

typealias StoryListAdapterImpl = ym.StoryListAdapterImpl
