/*
 * Lazy initializer that returns a new ReflectiveViewCreator, typed as a ViewFactory, on each call.
 */
package inflation

import app.view.ViewFactory
import inflater.ReflectiveViewCreator

    object ReflectiveFallbackViewCreator : () -> ViewFactory {
        override fun invoke(): ViewFactory = ReflectiveViewCreator()
    }
