package com.telvidor.main.buildlab.ui.screens.list

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.common.ScreenStateUpdater
import app.nam.BaseData
import app.navigation7.ItemSource
import app.result2.Success
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The list loads the content of its route's tags a page at a time, each page after the last. */
@RunWith(RobolectricTestRunner::class)
class ListViewModelTest {

    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private class Page(private val items: List<BaseData>) : ItemSource {
        override fun getItems(): List<BaseData> = items
    }

    @Test
    fun theTaggedContentLoadsPageAfterPage() {
        val asked = mutableListOf<Triple<List<String>, Int, Int>>()
        val page = Page(emptyList())
        val viewModel = ListViewModel(SavedStateHandle(mapOf("tags" to listOf("news")))) { tags, index, size ->
            synchronized(asked) { asked += Triple(tags, index, size) }
            Success(page)
        }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) break
            Thread.sleep(10)
        }
        assertEquals(listOf(page), viewModel.state.data)
        // An empty page says that no more follow.
        assertFalse(viewModel.loadingFlow.value)

        runBlocking { viewModel.loadNextPage() }
        assertEquals(listOf(page, page), viewModel.state.data)
        assertEquals(listOf(Triple(listOf("news"), 0, 20), Triple(listOf("news"), 1, 20)), synchronized(asked) { asked.toList() })
        assertEquals(true, ScreenStateUpdater(viewModel, 1).invoke(viewModel.state).isLoading)
    }
}
