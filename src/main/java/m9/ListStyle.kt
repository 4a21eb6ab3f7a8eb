package m9

import androidx.annotation.StringRes
import com.telvidor.main.R

/** The look of a list's section header: the title it shows, by the screen it heads. */
enum class ListStyle(@StringRes val title: Int) {
    PLAY(R.string.rwc_play_title),
}
