package app.actions

import app.linkaction.CallToAction

/** A call to action is drawn on its own background when it names a colour for it. */
val CallToAction.shouldRenderBackground: Boolean
    get() = backgroundColor.isNotBlank()
