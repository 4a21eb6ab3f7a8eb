// yl.QuizTimeoutCallback: what the stories kit does when a quiz page's time runs out (inner layer,
// not in the tree): if the page is still the one its story shows, the page's time is up and its
// question is recorded as timed out (unanswered and locked).
package yl

import com.torsano.ui.pager.StoryViewModel
import com.torsano.ui.pager.pages.QuizViewModel
import hm.QuizTimer

internal class QuizTimeoutCallback(
    private val storyViewModel: StoryViewModel,
    private val quizTimer: QuizTimer,
    private val model: QuizViewModel,
    private val pageId: String,
) {
    fun onTimeout() {
        if (storyViewModel.getPageFlow().value.id != pageId) return
        quizTimer.pause()
        model.getTimeUpState().value = true
        model.timeoutQuestion()
    }
}
