package app.content8

import app.nam.InitialState
import app.nam.NamWidgetEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ContentDataTest {

    private fun params(vararg properties: Pair<String, String?>) =
        ContentData(NamWidgetEntity("Content", "content", mapOf(*properties)), InitialState).params

    @Test
    fun booleansAcceptOnlyExactTrueOrFalse() {
        val params = params("displayDate" to "true", "displayTags" to "True", "roundedCorners" to "yes")
        assertEquals(true, params.displayDate)
        assertEquals(false, params.displayTags)
        assertEquals(false, params.roundedCorners)
    }

    @Test
    fun coloursSplitOnCommasAndNumbersFallBackToZero() {
        val params = params("textColorOverride" to "#fff, #000", "itemsPerPage" to "many")
        assertEquals(listOf("#fff", " #000"), params.textColorOverride)
        assertEquals(emptyList<String>(), params.tagTextColorOverride)
        assertEquals(0, params.itemsPerPage)
        assertEquals("", params.title)
    }
}
