// sl.*: the stories kit's onboarding (inner layer, not in the tree): the screen's view model, whose
// state carries the start event, the event (with the source that opened the screen; none here),
// and the router the screen is given (a plain stand-in: nothing in the build calls it).
package sl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

sealed class OnboardingEvent {
    data class Start(val source: String?) : OnboardingEvent()
}

class OnboardingViewModel : ViewModel() {
    val source: String? = null
    val state = MutableLiveData<OnboardingEvent>()
}

class OnboardingRouter
