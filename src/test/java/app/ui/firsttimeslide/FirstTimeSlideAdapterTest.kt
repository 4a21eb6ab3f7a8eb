package app.ui.firsttimeslide

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.blazesdk.style.players.BlazeFirstTimeSlideTextStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slide.PlayerFirstTimeSlideItem

/** A slide item bound into its row: the header's and the description's text and size. */
@RunWith(RobolectricTestRunner::class)
class FirstTimeSlideAdapterTest {

    @Test
    fun bindsTheItemsTexts() {
        val adapter = FirstTimeSlideAdapter()
        adapter.submitList(listOf(PlayerFirstTimeSlideItem(
            BlazeFirstTimeSlideTextStyle("Swipe", null, android.R.color.white, 18f),
            BlazeFirstTimeSlideTextStyle("Next story", null, android.R.color.black, 12f),
            android.R.drawable.ic_media_next,
        )))
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Swipe", holder.binding.header.text.toString())
        assertEquals("Next story", holder.binding.description.text.toString())
        assertEquals(12f, holder.binding.description.textSize, 0f)
    }
}
