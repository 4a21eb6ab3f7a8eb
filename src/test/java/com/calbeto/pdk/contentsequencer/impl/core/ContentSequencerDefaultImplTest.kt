/*
 * Checks which content changes the sequencer reports when two tracks overlap. One track splits the
 * span into two chapters and the other covers the whole span. A seek reports everything active at
 * its position. A later update reports only content that has just become active, not content that
 * stays active.
 */
package com.calbeto.pdk.contentsequencer.impl.core

import com.calbeto.event.ValueChangeEvent
import com.calbeto.event.ValueChangeHandler
import com.calbeto.pdk.contentsequencer.api.data.Content
import com.calbeto.pdk.contentsequencer.api.data.ContentChange
import com.calbeto.pdk.contentsequencer.api.data.Sequence
import com.calbeto.pdk.contentsequencer.api.data.Track
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ContentSequencerDefaultImplTest {

    /**
     * The content runs from start to end and is told apart in the assertions only by smilIndex,
     * which also names its URL; the other constructor arguments are fixed.
     */
    private fun content(start: Long, end: Long, smilIndex: Int) =
        Content(start, end, start, end, smilIndex, URL("http://media.example/$smilIndex.mp4"), false, null)

    @Test
    fun contentThatStaysActiveBesideANewChapterIsNotReportedAgainOnLaterUpdates() {
        // Chapters 0 and 1 split 0–20000 between them, and content 2 covers all of it.
        val chapters = Track().apply { addContent(content(0, 10000, 0)); addContent(content(10000, 20000, 1)) }
        val whole = Track().apply { addContent(content(0, 20000, 2)) }
        val sequencer = ContentSequencerDefaultImpl()
        sequencer.setSequence(Sequence().apply { addTrack(chapters); addTrack(whole) })
        // Each change is stored as the set of smilIndex values it carries, so the order within a
        // change is not checked.
        val changes = mutableListOf<Set<Int>>()
        sequencer.contentChangeHandler.addValueChangeHandler(object : ValueChangeHandler<ContentChange> {
            override fun onValueChange(event: ValueChangeEvent<ContentChange>) {
                changes.add(event.value.contents.map { it.smilIndex }.toSet())
            }
        })

        sequencer.seek(0)
        sequencer.update(10500)
        sequencer.update(100)
        sequencer.update(100)

        // Exactly two changes arrive. The seek to 0 brings 0 and 2, and the update to 10500 brings
        // only 1, because 2 was already active. The two updates with 100 add nothing.
        assertEquals(listOf(setOf(0, 2), setOf(1)), changes)
    }
}
