// The stories kit's maker of the home feed's use case (StorytellerHomeView's lazy initializer).
package kl

import di.ComponentHolder
import jm.GetHomeElementsUseCase

object HomeUseCaseFactory : () -> GetHomeElementsUseCase {
    override fun invoke() = GetHomeElementsUseCase(ComponentHolder.get().apiKeyInterceptorProvider.get())
}
