package app.lifecycle

/** What a screen runs each time its lifecycle owner resumes (ScreenUtils' OnLifecycleEvent). */
fun interface ResumeCallback {
    fun invoke()
}
