// adapters.StoryListAdapterImpl: ym.StoryListAdapterImpl (the stories kit's list adapter layer), under the name the decompiled list views use.
package adapters

typealias StoryListAdapterImpl = ym.StoryListAdapterImpl
