package result

import java.util.Locale

/** What a request is made for: [value] is the language of the device's locale. */
class RequestContext(val value: String) {
    companion object {
        fun current(): RequestContext = RequestContext(Locale.getDefault().language)
    }
}
