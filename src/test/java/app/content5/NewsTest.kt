package app.content5

import org.junit.Assert.assertEquals
import org.junit.Test

class NewsTest {

    @Test
    fun displayTagsAreTheMarkedTagsWithoutTheirPrefix() {
        val news = News(1L, "lead.jpg", "2026-12-14", listOf("display_tag:Final", "news", "display_tag:"),
            "Title", "Text", emptyList(), emptyList(), "title")
        assertEquals(listOf("Final", ""), news.displayTags)
        val item: ContentItem = news
        assertEquals(listOf("display_tag:Final", "news", "display_tag:"), item.tags)
    }
}
