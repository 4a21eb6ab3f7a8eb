package videodata

import com.pl.library.cms.content.data.models.Content
import com.pl.library.cms.content.data.models.mixed.MixedContent
import com.pl.library.cms.content.data.network.ContentApiService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The CMS's content API at [cmsUrl] (UrlProvider.getCmsUrl); content of any kind reads as the
 * model that holds every kind's fields.
 */
fun contentApiService(cmsUrl: String): ContentApiService = Retrofit.Builder()
    .baseUrl(cmsUrl.trimEnd('/') + "/")
    .addConverterFactory(
        MoshiConverterFactory.create(
            Moshi.Builder()
                .add(JsonAdapter.Factory { type, _, moshi ->
                    if (type == Content::class.java) moshi.adapter(MixedContent::class.java) else null
                })
                .addLast(KotlinJsonAdapterFactory())
                .build(),
        ),
    )
    .build()
    .create(ContentApiService::class.java)
