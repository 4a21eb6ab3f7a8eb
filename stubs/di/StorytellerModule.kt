// di.StorytellerModule: the stories kit's Dagger module (inner layer, not in the tree). A plain
// stand-in: di.StorytellerComponent makes its services itself.
package di

class StorytellerModule
