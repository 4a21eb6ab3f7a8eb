/*
 * Fetches playlists and item lists from a ContentLoader, reshapes them through a subclass
 * transform, and screens them with a mapper function. Every fetch method casts primary, secondary
 * and tertiary back to loader, type and mapper, so fetching relies on the third constructor. A
 * non-null mapper result turns a playlist into a Failure, and an exception thrown while
 * transforming or mapping becomes Failure(GenericError). The other open members throw unless a
 * subclass overrides them.
 */
package app.content

import app.backend.ContentBackend
import app.consent.ConsentPreferenceFragment
import app.content.fetch.ContentLoader
import app.database.Database
import app.result2.Failure
import app.result2.GenericError
import app.result2.LoadError
import app.result2.LoadResult
import app.result2.ResultState
import app.result2.Success
import app.source.SourceInfo
import content2.ContentEntity
import content2.ContentSource
import content2.ContentType2
import content2.ItemMedia
import content2.PlaylistEntity
import x10.v_2

abstract class ContentFetcher {
    // Tells which constructor built this instance; the other fields depend on it.
    val variant: Int
    /**
     * The three slots hold different objects per variant: list arguments for variant 2, backend,
     * database and consent fragment for variant 3, and loader, type and mapper for the third
     * constructor.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(
        title: String,
        entries: List<*>?,
        outlineColorOverride: List<*>,
        extras: List<*>?,
    ) {
        variant = 2
        primary = entries
        secondary = outlineColorOverride
        tertiary = extras
    }

    constructor(
        backend: ContentBackend,
        database: Database,
        consentFragment: ConsentPreferenceFragment,
    ) {
        variant = 3
        primary = backend
        secondary = database
        tertiary = consentFragment
    }

    /**
     * The variant argument is stored as given; 1 selects ContentMapper(3) and every other value
     * ContentMapper(0), so ItemFilterFetcher, which passes 1, gets ContentMapper(3).
     */
    constructor(
        repository: ContentLoader,
        type: ContentType2,
        variant: Int,
    ) {
        this.variant = variant
        when (variant) {
            1 -> {
                primary = repository
                secondary = type
                tertiary = ContentMapper(3)
            }
            else -> {
                primary = repository
                secondary = type
                tertiary = ContentMapper(0)
            }
        }
    }

    // Variants that do not provide one of the values below fail like an unimplemented abstract member.
    open val source: SourceInfo
        get() = throw AbstractMethodError()

    /**
     * Transform runs before the mapper, so the mapper sees the already reshaped playlist; a loader
     * Failure is re-wrapped with its original error.
     */
    suspend fun fetchItems(
        page: Int,
        itemsPerPage: Int?,
        id: String,
        keywords: v_2,
        directions: List<Boolean?>,
        sources: ItemMedia,
        isAutoplaySequence: Boolean
    ): LoadResult<PlaylistEntity> {
        val result = (primary as ContentLoader)
            .loadContent(
                ContentSource.DEFAULT,
                secondary as ContentType2,
                itemsPerPage,
                page,
                id,
                keywords,
                directions,
                sources,
                isAutoplaySequence
            )
        val transformed: LoadResult<PlaylistEntity> = when (result) {
            is Success -> runCatching { transform(result.value) }.getOrNull()
                ?.let { Success(it) } ?: Failure(GenericError)
            is Failure -> Failure(result.error)
        }
        val mapper = mapper()
        return when (transformed) {
            is Success -> runCatching {
                val value = transformed.value
                // A non-null mapper result must be a LoadError; any other type fails the cast
                // inside runCatching and is reported as GenericError.
                val error = mapper(value) as LoadError?
                if (error != null) Failure(error) else Success(value)
            }.getOrNull() ?: Failure(GenericError)
            is Failure -> transformed
        }
    }

    /**
     * Same mapper check as fetchItems but without transform, so subclass reshaping is not applied
     * to playlists fetched by code.
     */
    suspend fun fetchByCode(
        code: Long,
        language: String,
        skipRestriction: Boolean
    ): LoadResult<PlaylistEntity> {
        val result = (primary as ContentLoader)
            .fetchContent(secondary as ContentType2, code, language, skipRestriction = skipRestriction)
        val mapper = mapper()
        return when (result) {
            is Success -> runCatching {
                val value = result.value
                val error = mapper(value) as LoadError?
                if (error != null) Failure(error) else Success(value)
            }.getOrNull() ?: Failure(GenericError)
            is Failure -> result
        }
    }

    /**
     * Screens with the mapper only, and returns a loader Failure unchanged.
     */
    suspend fun fetchRecord(
        page: Long,
        itemsPerPage: String,
        playOnly: Int? = 0,
        startPosition: Int? = null,
        sources: Boolean
    ): LoadResult<PlaylistEntity> {
        val result = (primary as ContentLoader)
            .requestChildren(ContentSource.DEFAULT, page, itemsPerPage, playOnly, startPosition, sources)
        val mapper = mapper()
        return when (result) {
            is Success -> runCatching {
                val value = result.value
                val error = mapper(value) as LoadError?
                if (error != null) Failure(error) else Success(value)
            }.getOrNull() ?: Failure(GenericError)
            is Failure -> result
        }
    }

    /**
     * Unlike the playlist fetches, a mapper error excludes just that item instead of failing the
     * whole result. Example: three items where the mapper returns an error for one give Success
     * with two items.
     */
    suspend fun fetchFiltered(
        where: Int,
        tags: List<Int>,
        logic: List<*>,
        query: ItemMedia,
        uniqueChannels: Boolean
    ): LoadResult<List<ContentEntity>> {
        val result = (primary as ContentLoader).requestPlaylistItems(
            setOf(secondary as ContentType2),
            0,
            where,
            tags,
            null,
            logic,
            query,
            uniqueChannels
        )
        return when (result) {
            is Success -> runCatching {
                val items = result.value
                val mapper = mapper()
                // Items the mapper reports an error for are dropped.
                items.filter { mapper(it) == null }
            }.getOrNull()?.let { Success(it) } ?: Failure(GenericError)
            is Failure -> Failure(result.error)
        }
    }

    open fun entries(): List<*> = throw AbstractMethodError()

    open fun isEnabled(): Boolean = throw AbstractMethodError()

    open fun isVisible(): Boolean = throw AbstractMethodError()

    open fun options(): List<*> = throw AbstractMethodError()

    open fun isSelected(): Boolean = throw AbstractMethodError()

    open fun isExpanded(): Boolean = throw AbstractMethodError()

    open fun extras(): List<*> = throw AbstractMethodError()

    open fun label(): String = throw AbstractMethodError()

    abstract fun transform(playlist: PlaylistEntity): PlaylistEntity

    /**
     * The cast succeeds only when tertiary is a ContentMapper, which the third constructor sets;
     * since it is returned as a function type, ContentMapper must be a function from Any? to Any?.
     */
    fun mapper(): (Any?) -> Any? = tertiary as ContentMapper

    /**
     * For variant 3 this reads source, which throws AbstractMethodError unless a subclass
     * overrides it.
     */
    override fun toString(): String = when (variant) {
        3 -> "${javaClass.simpleName}: $source"
        else -> super.toString()
    }
}
