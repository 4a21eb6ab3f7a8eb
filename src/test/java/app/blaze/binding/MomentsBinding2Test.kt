package app.blaze.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.telvidor.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A moments player page as its adapter builds it: the layout inflated and bound. */
@RunWith(RobolectricTestRunner::class)
class MomentsBinding2Test {

    private fun inflate() = LayoutInflater.from(ApplicationProvider.getApplicationContext<android.content.Context>())
        .inflate(R.layout.blaze_layout_moments_player_view_holder, FrameLayout(ApplicationProvider.getApplicationContext()), false)

    @Test
    fun pageBindsItsViewsAndAMissingOneIsNamed() {
        val root = inflate()
        val binding = MomentsBinding2.bind(root)
        assertSame(root, binding.root)
        assertSame(binding.momentsBodyTextView.parent, binding.momentsBodyTextViewShadingContainer)
        assertEquals(2, binding.momentsBodyTextView.maxLines)

        val broken = inflate() as ViewGroup
        broken.removeView(broken.findViewById(R.id.blaze_momentsCta))
        val error = assertThrows(NullPointerException::class.java) { MomentsBinding2.bind(broken) }
        assertEquals("Missing required view with ID: com.telvidor.main:id/blaze_momentsCta", error.message)
    }
}
