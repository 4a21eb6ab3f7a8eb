package com.pl.library.cms.content.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.mixed.MixedContent
import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.library.cms.content.database.models.news.News
import com.pl.library.cms.content.database.models.news.Related
import com.pl.library.cms.content.database.models.photo.Photo
import com.pl.library.cms.content.database.models.photo.PhotoMetadata
import com.pl.library.cms.content.database.models.photo.PhotoVariant
import com.pl.library.cms.content.database.models.tags.Tag
import com.pl.library.cms.content.database.models.tags.TagJoin
import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class ContentDatabaseTest {

    private val server = MockWebServer()
    private lateinit var db: ContentDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ContentDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /** The news job: fetch a page of articles, store them with their tags, read them back. */
    @Test
    fun newsIsFetchedStoredAndReadBack() {
        server.enqueue(MockResponse().setBody(
            """{"pageInfo":{"page":0,"numPages":1,"pageSize":2,"numEntries":2},
               "content":[{"id":11,"title":"Second","cmsPath":"/a","body":"b","tags":[{"id":3,"label":"final"}]},
                          {"id":10,"title":"First","cmsPath":"/a","tags":[]}]}"""))
        // lead media arrive as any kind of content
        val moshi = Moshi.Builder()
            .add { type, _, m -> if (type == Content::class.java) m.adapter(MixedContent::class.java) else null }
            .build()
        val api = Retrofit.Builder().baseUrl(server.url("/content/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(ContentApiService::class.java)

        val page = api.news("en", pageSize = 2, tagNames = "final").execute().body()!!
        assertEquals("/content/TEXT/en?pageSize=2&tagNames=final", server.takeRequest().path)

        val news = page.content.mapIndexed { index, item ->
            News(id = item.id, title = item.title, cmsPath = item.cmsPath, body = item.body, createdIndex = index.toLong(),
                related = listOf(Related(item.id + 1, "next", "TEXT")))
        }
        db.newsDao.insert(news)
        page.content.forEach { item ->
            db.tagDao.insert(item.tags.orEmpty().map { Tag(it.id, it.label) })
            db.tagJoinDao.insert(item.tags.orEmpty().map { TagJoin(item.id, it.id) })
        }

        assertEquals(listOf("Second", "First"), db.newsDao.getNews().map { it.title })
        assertEquals(listOf(Related(12, "next", "TEXT")), db.newsDao.getNewsById(11)!!.related)
        assertEquals(listOf(Tag(3, "final")), db.tagDao.getTags(11))
        assertEquals(emptyList<Tag>(), db.tagDao.getTags(10))
        assertNull(db.newsDao.getNewsById(99))
    }

    @Test
    fun embeddedColumnsRoundTrip() {
        db.photoDao.insert(listOf(Photo(id = 4, cmsPath = "/p", metadata = PhotoMetadata("Ann"))))
        db.photoVariantDao.insert(listOf(PhotoVariant(parentId = 4, width = 10, height = 20, url = "u", tag = Tag(1, "thumb"))))
        assertEquals("Ann", db.photoDao.getPhotoById(4)!!.metadata!!.photographer)
        assertEquals(Tag(1, "thumb"), db.photoVariantDao.getVariants(4).single().tag)
    }
}
