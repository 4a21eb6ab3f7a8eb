/*
 * Exposes the stories kit's styleable arrays and their attribute indices under shorter names, as
 * static fields that Java code reads as plain fields.
 */
package oi

/** The attributes the stories kit's views read from their layouts (R.styleable). */
object StyleableAttrs {
    /**
     * The array to pass to obtainStyledAttributes; the three indices after it read values from the
     * TypedArray it returns.
     */
    @JvmField val StorytellerAspectLayout = R.styleable.StorytellerAspectLayout
    /**
     * Field names drop the attributes' storyteller prefix, e.g. aspectRatio for
     * storytellerAspectRatio.
     */
    @JvmField val StorytellerAspectLayout_aspectRatio = R.styleable.StorytellerAspectLayout_storytellerAspectRatio
    @JvmField val StorytellerAspectLayout_scaleMode = R.styleable.StorytellerAspectLayout_storytellerScaleMode
    @JvmField val StorytellerAspectLayout_shiftCondition = R.styleable.StorytellerAspectLayout_storytellerShiftCondition
    /**
     * Array for the home view; its two indices follow.
     */
    @JvmField val StorytellerHomeView = R.styleable.StorytellerHomeView
    @JvmField val StorytellerHomeView_homeId = R.styleable.StorytellerHomeView_storytellerHomeId
    @JvmField val StorytellerHomeView_uiStyle = R.styleable.StorytellerHomeView_storytellerUiStyle
    /**
     * Array for the stories view, with cell type, display limit and UI style indices.
     */
    @JvmField val StorytellerStoriesView = R.styleable.StorytellerStoriesView
    @JvmField val StorytellerStoriesView_cellType = R.styleable.StorytellerStoriesView_storytellerCellType
    @JvmField val StorytellerStoriesView_displayLimit = R.styleable.StorytellerStoriesView_storytellerDisplayLimit
    @JvmField val StorytellerStoriesView_uiStyle = R.styleable.StorytellerStoriesView_storytellerUiStyle
    /**
     * Array for the clips view; the four indices after it belong to it.
     */
    @JvmField val clipsView = R.styleable.StorytellerClipsView
    @JvmField val clipsViewCellType = R.styleable.StorytellerClipsView_storytellerCellType
    @JvmField val clipsViewCollection = R.styleable.StorytellerClipsView_storytellerCollection
    @JvmField val clipsViewDisplayLimit = R.styleable.StorytellerClipsView_storytellerDisplayLimit
    @JvmField val clipsViewUiStyle = R.styleable.StorytellerClipsView_storytellerUiStyle
    /**
     * Array for a story item, whose indices give its aspect ratio and preferred height.
     */
    @JvmField val storyItemLayout = R.styleable.StoryItemLayout
    @JvmField val storyItemLayoutAspectRatio = R.styleable.StoryItemLayout_storytellerAspectRatio
    @JvmField val storyItemLayoutPreferredHeight = R.styleable.StoryItemLayout_storytellerPreferredHeight
}
