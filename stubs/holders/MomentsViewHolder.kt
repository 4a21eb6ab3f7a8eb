// holders.MomentsViewHolder: compose-ui's Placeable.PlacementScope as the tree's app.tasks3 wrapper
// hands it to a layout's placement block, under the name the decompiled code uses.
package holders

typealias MomentsViewHolder = app.tasks3.PlacementScope
