/*
 * Two-argument callback that turns a click into navigation. Variants 0 and 1 open content by a
 * Long id and a ContentType with no extra arguments, and any other variant navigates to a
 * NavigateEffect's destination.
 */
package app.ui.tabs

import app.content.ContentType
import effects.NavigateEffect
import app.navigation9.CombinedNavigator
import routing.Routes

class NavigationHandler(val navigator: CombinedNavigator, val variant: Int) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?) = when(variant){
        0->{ Routes.openContent(navigator, p1 as Long, p2 as ContentType, emptyList<Any?>())
           Unit }
        1->{ Routes.openContent(navigator, p1 as Long, p2 as ContentType, emptyList<Any?>())
            Unit }
        else->{ val effect = p2 as NavigateEffect
                Routes.navigateTo(navigator, effect.destination, effect.arguments, null, 4)
                Unit }
    }
}
