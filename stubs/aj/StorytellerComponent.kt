// aj.StorytellerComponent: di.StorytellerComponent (the stories kit's Dagger graph), under the name
// the decompiled code uses.
package aj

typealias StorytellerComponent = di.StorytellerComponent
