/*
 * Walks the Greatest XV pitch under Robolectric, with the base class's server answering the squads
 * path. The tests cover filling a slot from the bottom sheet's player list, adding a player
 * through his info dialog, an empty squads response, and a full team going on to the captain's
 * choice and the shared picture. Each test opens the activity, clicks Get started and waits for
 * the player list, because the response arrives on another thread. Tapping a slot's imgBackground
 * opens the sheet for that slot, and a row's add button fills it.
 */
package com.pl.rwc.greatestxv.pitch

import com.pl.rwc.greatestxv.captain.GreatestXVSelectCaptainFragment
import testing.shows
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pl.rwc.greatestxv.GreatestXVActivity
import com.pl.rwc.greatestxv.GreatestXVIds
import com.pl.rwc.greatestxv.pitch.playerInfo.GreatestXVPlayerInfoDialogFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await

@RunWith(RobolectricTestRunner::class)
class GreatestXVPitchFragmentTest : RwcApiTest() {

    /**
     * Body served for the squads path. Each new test instance starts with SQUADS, and a test that
     * changes it must do so before the activity requests it.
     */
    private var squads = SQUADS

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            // Only the 2023 squads path is answered, and any other path gets a 404. The body is
            // read at dispatch time, so it follows the field's current value.
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/rugby/event/2023/squads") MockResponse().setBody(squads)
                else MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun `Get started opens the pitch, whose tapped slot takes a player of the squads and gives him back`() {
        val activity = Robolectric.buildActivity(GreatestXVActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(GreatestXVIds.bGetStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val required = activity.requireViewById<TextView>(GreatestXVIds.tvPlayersRequired)
        // No slot is filled yet, so all 15 are required.
        assertEquals("15 more players required", required.text.toString())
        val players = activity.requireViewById<RecyclerView>(GreatestXVIds.recyclerView)
        // SQUADS has two teams of one player each, so the sheet's list should reach two rows.
        await { players.adapter?.itemCount == 2 }

        // The first slot tapped: the sheet opens on both squads' players; the first one added.
        activity.requireViewById<View>(GreatestXVIds.player1).requireViewById<View>(GreatestXVIds.imgBackground).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.requireViewById<View>(GreatestXVIds.greatestXVFilterView)
        // Tapping the slot expands the bottom sheet that holds the filter and the player list.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
        assertEquals(2, players.adapter!!.itemCount)
        // laidOut gives the list a size so row 0 has a view holder. Its add button puts that
        // player in slot 1.
        players.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(GreatestXVIds.btnPlayerAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // With one player placed, the required count drops from 15 to 14 and the picked count
        // reads 1 of 15.
        assertEquals("14 more players required", required.text.toString())
        assertEquals("1 of 15 picked", activity.requireViewById<TextView>(GreatestXVIds.tvPlayersLeftCount).text.toString())
        val slot = activity.requireViewById<View>(GreatestXVIds.player1)
        // The slot shows the placed player's display name from the first squad's entry.
        assertEquals("Siya Kolisi", slot.requireViewById<TextView>(GreatestXVIds.tvName).text.toString())
        val row = players.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        // While the player is on the pitch, his row's add button is hidden.
        assertEquals(View.GONE, row.requireViewById<View>(GreatestXVIds.btnPlayerAdd).visibility)

        // Removed again: the slot is empty and the player can be added once more.
        row.requireViewById<View>(GreatestXVIds.btnPlayerRemove).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("15 more players required", required.text.toString())
        assertEquals(View.GONE, slot.requireViewById<View>(GreatestXVIds.tvName).visibility)
        // The emptied slot shows its own position label, Prop, not the removed player's Flanker
        // label.
        assertEquals("Prop", slot.requireViewById<TextView>(GreatestXVIds.tvPositionLabel).text.toString())
        assertEquals(View.VISIBLE, slot.requireViewById<View>(GreatestXVIds.tvPositionLabel).visibility)
        assertEquals(View.VISIBLE, players.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<View>(GreatestXVIds.btnPlayerAdd).visibility)
        // With no player placed, Next stays invisible.
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(GreatestXVIds.btnNext).visibility)
    }

    @Test
    fun `a player's row opens his info, whose Add puts him in the tapped slot`() {
        val activity = Robolectric.buildActivity(GreatestXVActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(GreatestXVIds.bGetStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val players = activity.requireViewById<RecyclerView>(GreatestXVIds.recyclerView)
        await { players.adapter?.itemCount == 2 }
        // Slot 2 is tapped this time, so the player added from the dialog must land there.
        activity.requireViewById<View>(GreatestXVIds.player2).requireViewById<View>(GreatestXVIds.imgBackground).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Clicking the second row itself, rather than its add button, opens that player's info
        // dialog.
        players.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked for among the child fragments of each fragment in the activity, and
        // single fails unless exactly one is open.
        val info = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<GreatestXVPlayerInfoDialogFragment>().single()
        val name = info.requireView().requireViewById<TextView>(GreatestXVIds.tvPlayerName)
        // The dialog fills its fields after it shows, so the name is polled before it is read.
        await { name.text.isNotEmpty() }
        assertEquals("Jamison Gibson-Park", name.text.toString())
        // Position label and team name joined by a comma, from the second squad's entry.
        assertEquals("Scrum-half, Ireland", info.requireView().requireViewById<TextView>(GreatestXVIds.tvCountryPosition).text.toString())
        // Career matches come from history.matches, which is 30 for this player.
        assertEquals("30", info.requireView().requireViewById<TextView>(GreatestXVIds.tvCareerMatches).text.toString())

        info.requireView().requireViewById<View>(GreatestXVIds.btnPlayerAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Add closes the dialog, so it is either being removed or already gone.
        assertTrue(info.isRemoving || !info.isAdded)
        assertEquals("Jamison Gibson-Park", activity.requireViewById<View>(GreatestXVIds.player2)
            .requireViewById<TextView>(GreatestXVIds.tvName).text.toString())
        assertEquals("14 more players required", activity.requireViewById<TextView>(GreatestXVIds.tvPlayersRequired).text.toString())
    }

    @Test
    fun `without the squads the pitch still shows, with no player to pick`() {
        // An object with no squads key, set before launch so the first request already gets it.
        squads = "{}"
        val activity = Robolectric.buildActivity(GreatestXVActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(GreatestXVIds.bGetStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Blocks for up to 5 s until the squads request reaches the server. The request it returns
        // is not used.
        server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS)
        activity.requireViewById<View>(GreatestXVIds.player1).requireViewById<View>(GreatestXVIds.imgBackground).performClick()
        await { false }

        // With nothing to pick, all 15 places stay open, the list is empty and Next stays hidden.
        assertEquals("15 more players required", activity.requireViewById<TextView>(GreatestXVIds.tvPlayersRequired).text.toString())
        assertEquals(0, activity.requireViewById<RecyclerView>(GreatestXVIds.recyclerView).adapter!!.itemCount)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(GreatestXVIds.btnNext).visibility)
    }

    @Test
    fun `a full team's Next opens the captain's choice, where a tapped player becomes captain, and Confirm its picture to share`() {
        // Sixteen flankers named Player 1 to Player 16 in one team, joined with commas between
        // SQUADS_START and SQUADS_END. That is one more than the pitch holds.
        squads = (1..16).joinToString(prefix = SQUADS_START, postfix = SQUADS_END) { player(it, "Player $it") }
        val activity = Robolectric.buildActivity(GreatestXVActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(GreatestXVIds.bGetStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val players = activity.requireViewById<RecyclerView>(GreatestXVIds.recyclerView)
        // Sixteen rows, one for each generated player.
        await { players.adapter?.itemCount == 16 }

        val next = activity.requireViewById<View>(GreatestXVIds.btnNext)
        // Slot i gets row i - 1, which is Player i, so slot 3 ends up holding Player 3. Next is
        // checked to be invisible before each of the fifteen adds, covering 0 to 14 placed, and
        // Player 16 is never added.
        for (position in 1..15) {
            assertEquals(View.INVISIBLE, next.visibility)
            activity.requireViewById<View>(SLOTS[position - 1]).requireViewById<View>(GreatestXVIds.imgBackground).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            players.laidOut().findViewHolderForAdapterPosition(position - 1)!!.itemView
                .requireViewById<View>(GreatestXVIds.btnPlayerAdd).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // With all fifteen placed, the prompt changes to Ready to go and Next appears.
        assertEquals("Ready to go", activity.requireViewById<TextView>(GreatestXVIds.tvPlayersRequired).text.toString())
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The captain's screen shows the same fifteen; the third one tapped wears the armband.
        assertTrue(activity.shows<GreatestXVSelectCaptainFragment>())
        // Confirm is looked up through a separate R class from the other ids, and it stays
        // disabled until a captain is picked.
        val confirm = activity.requireViewById<View>(com.telvidor.main.greatestxv.R.id.bConfirm)
        assertFalse(confirm.isEnabled)
        val third = activity.requireViewById<View>(GreatestXVIds.player3)
        assertEquals("Player 3", third.requireViewById<TextView>(GreatestXVIds.tvName).text.toString())
        assertEquals(View.GONE, third.requireViewById<View>(GreatestXVIds.imgCaptainIcon).visibility)
        // On this screen, tapping a slot makes its player captain, which shows his icon and puts
        // his name in tvCaptainName.
        third.requireViewById<View>(GreatestXVIds.imgBackground).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, third.requireViewById<View>(GreatestXVIds.imgCaptainIcon).visibility)
        assertEquals("Player 3", activity.requireViewById<TextView>(com.telvidor.main.greatestxv.R.id.tvCaptainName).text.toString())
        assertTrue(confirm.isEnabled)
        // Slot 4 still has no icon, so only the tapped player is marked.
        assertEquals(View.GONE, activity.requireViewById<View>(GreatestXVIds.player4).requireViewById<View>(GreatestXVIds.imgCaptainIcon).visibility)

        // Confirm: the share screen shows the team with its captain; Share hands its picture on.
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share screen also has a player3 view, and it shows the captain's icon.
        val shared = activity.requireViewById<View>(GreatestXVIds.player3)
        assertEquals(View.VISIBLE, shared.requireViewById<View>(GreatestXVIds.imgCaptainIcon).visibility)
        activity.requireViewById<View>(GreatestXVIds.shareLayout).apply {
            // An exact 540 by 720 measure and layout gives the share layout a size before Share is
            // clicked.
            measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
            layout(0, 0, 540, 720)
        }
        activity.requireViewById<View>(GreatestXVIds.btnShare).performClick()
        var chooser: Intent? = null
        // The chooser may start after the click returns, so started activities are polled and the
        // first one is kept.
        await { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        assertEquals("My Greatest XV", send.getStringExtra(Intent.EXTRA_TEXT))
        val picture = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The picture is offered as a content URI under the imagesharer authority, and the file is
        // expected in the cache directory at shared_images/share.png.
        assertEquals("com.telvidor.main.imagesharer", picture.authority)
        val png = java.io.File(activity.cacheDir, "shared_images/share.png")
        // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to 3
        // are compared with that text.
        assertEquals("PNG", String(png.readBytes().copyOfRange(1, 4)))
    }

    /**
     * Measures with 0 specs, which MeasureSpec reads as UNSPECIFIED, then lays out at 1080 by 4000
     * so the first rows have bound view holders. It returns the same list so calls can be chained.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
    }

    private companion object {
        /**
         * Opens one South Africa squad's player array. SQUADS_END then closes that array, the
         * squad, the squads array and the root object.
         */
        const val SQUADS_START = """{"event":{"id":"2023"},"squads":[{"team":{"id":"39","name":"South Africa"},"players":["""
        const val SQUADS_END = "]}]}"
        /**
         * The fifteen slot ids in pitch order, so SLOTS[0] is player1.
         */
        val SLOTS = with(GreatestXVIds) {
            listOf(player1, player2, player3, player4, player5, player6, player7, player8, player9, player10, player11,
                player12, player13, player14, player15)
        }

        /**
         * One player entry whose id serves as both the player id and the shirt number. Every entry
         * is a Flanker with one match.
         */
        fun player(id: Int, name: String) = """{"player":{"id":"$id","name":{"display":"$name"}},"number":"$id","position":"F",""" +
            """"positionLabel":"Flanker","history":{"debut":{"millis":0},"matches":1,"teamsRepresented":[]}}"""

        /**
         * Two squads of one player each. The first squad's player fills row 0 and the second's
         * fills row 1, as the first two tests expect.
         */
        const val SQUADS = """{"event":{"id":"2023"},"squads":[
            {"team":{"id":"39","name":"South Africa"},"players":[{"player":{"id":"7","name":{"display":"Siya Kolisi"}},
             "number":"6","position":"F","positionLabel":"Flanker","history":{"debut":{"millis":0},"matches":90,"teamsRepresented":[]}}]},
            {"team":{"id":"37","name":"Ireland"},"players":[{"player":{"id":"9","name":{"display":"Jamison Gibson-Park"}},
             "number":"9","position":"B","positionLabel":"Scrum-half","history":{"debut":{"millis":0},"matches":30,"teamsRepresented":[]}}]}]}"""
    }
}
