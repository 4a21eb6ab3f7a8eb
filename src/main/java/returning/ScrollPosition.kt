// returning.ScrollPosition: returnview.ScrollPosition, under the name StorytellerStoriesView uses.
package returning

typealias ScrollPosition = returnview.ScrollPosition
