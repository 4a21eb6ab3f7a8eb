/*
 * Holds three values and a kind code, and invoke routes each call to one of seven private bodies
 * by kind, casting first, second and third to the types that body expects, so the values given at
 * construction must match the kind. Kinds 0, 1, 2, 3 and 5 take a ConstrainScope and link its
 * anchors to the parent or to a referenced item, using spacing read from settings objects. Kind 4
 * is a cache-backed lookup: first supplies a lock, second is the ConcurrentHashMap cache and third
 * is the function that fills it. Any other kind passes a filtered playlist to an item-list scope.
 */
package app.effects

import app.actions.ViewModelEventDispatcher
import app.consent.support.ConsentHelperArgs
import app.content5.BLItemsEntity
import app.content5.ContentItem
import app.featuredvideo.FeaturedVideoCardConfig
import app.featuredvideo.FeaturedVideoPlaylistWidgetData
import app.playlist.PlaylistState
import app.playlist.PlaylistUiData
import app.registry.ItemSummary
import app.video.ui.CardState
import app.video.ui.VideoListItem
import theme.ColorConfig
import java.util.concurrent.ConcurrentHashMap
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("UNCHECKED_CAST")
public open class ConstrainedLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Reorders its arguments so first is the reference, second the config and third the dimens,
     * which is the order invoke1 casts them in; kind is fixed to 1.
     */
    public constructor(config: FeaturedVideoCardConfig, dimens: ColorConfig, reference: ConstrainedLayoutReference) :
        this(reference, config, dimens, 1)

    /**
     * Builds an AssertionError naming the key, the value found in the cache and the owner held in
     * first, then passes it to p40.k.e. It returns the error so the caller can throw it. first
     * must be a p40.k here.
     */
    fun raceCondition(input: Any?, oldValue: Any?): AssertionError {
        val error = AssertionError(
            "Race condition detected on input " + input + ". Old value is " + oldValue +
                " under " + (first as p40.k)
        )
        p40.k.e(error)
        return error
    }

    override fun invoke(input: Any?): Any? {
        // Kinds 0 to 5 each have their own body; 6 and every other value, including negatives,
        // fall through to invoke6.
        return when (kind) {
            0 -> invoke0(input)
            1 -> invoke1(input)
            2 -> invoke2(input)
            3 -> invoke3(input)
            4 -> invoke4(input)
            5 -> invoke5(input)
            else -> invoke6(input)
        }
    }

    private fun invoke0(input: Any?): Any? {
        val scope = input as ConstrainScope
        val bottom = scope.g
        val top = scope.e
        val referenceBottom = (first as ConstrainedLayoutReference).f
        val spacing = second as ConsentHelperArgs
        s9.c_2.H(top, referenceBottom, spacing.verticalSpacing, 4)
        val start = scope.d
        val parent = scope.c
        val parentStart = parent.c
        val parentBottom = parent.f
        s9.e_2.H(start, parentStart, spacing.horizontalSpacing, 4)
        // When the style asks for bottom spacing, the bottom link gets verticalSpacing with 4 as
        // its last argument; otherwise it gets 0.0f with 6.
        if ((third as FeaturedVideoPlaylistWidgetData).style.hasBottomSpacing) {
            s9.c_2.H(bottom, parentBottom, spacing.verticalSpacing, 4)
        } else {
            s9.c_2.H(bottom, parentBottom, 0.0f, 6)
        }
        a0.j_2.w(null, "wrap", scope)
        return Unit
    }

    private fun invoke1(input: Any?): Any? {
        val scope = input as ConstrainScope
        val top = scope.e
        val bottom = scope.g
        val end = scope.f
        val start = scope.d
        val parent = scope.c
        val config = second as FeaturedVideoCardConfig
        val dimens = third as ColorConfig
        val referenceBottom = (first as ConstrainedLayoutReference).f
        val isOverlay = config.isOverlay
        // isFullWidth matters only when isOverlay is true, so a config with isOverlay false and
        // isFullWidth true takes the last branch. This branch links all four edges to the parent
        // with dimens.spacing and passes "wrap"; the other two branches pass "spread".
        if (isOverlay && config.isFullWidth) {
            s9.c_2.H(top, parent.d, dimens.spacing, 4)
            s9.e_2.H(start, parent.c, dimens.spacing, 4)
            s9.e_2.H(end, parent.e, dimens.spacing, 4)
            s9.c_2.H(bottom, parent.f, dimens.spacing, 4)
            a0.j_2.w(null, "wrap", scope)
        } else if (isOverlay) {
            s9.e_2.H(start, parent.c, 0.0f, 6)
            s9.e_2.H(end, parent.e, 0.0f, 6)
            s9.c_2.H(bottom, referenceBottom, 0.0f, 6)
            a0.j_2.w(null, "spread", scope)
        } else {
            s9.c_2.H(top, referenceBottom, dimens.spacing, 4)
            s9.e_2.H(start, parent.c, 0.0f, 6)
            s9.e_2.H(end, parent.e, 0.0f, 6)
            s9.c_2.H(bottom, parent.f, dimens.spacing, 4)
            a0.j_2.w(null, "spread", scope)
        }
        return Unit
    }

    private fun invoke2(input: Any?): Any? {
        val scope = input as ConstrainScope
        val top = scope.e
        val parent = scope.c
        s9.c_2.H(top, parent.d, 0.0f, 6)
        s9.e_2.H(scope.d, parent.c, 0.0f, 6)
        s9.e_2.H(scope.f, (first as ConstrainedLayoutReference).c, (second as ColorConfig).endSpacing, 4)
        s9.c_2.H(scope.g, parent.f, 0.0f, 6)
        com.google.android.gms.internal.measurement.o0_2.p(null, "spread", scope, null, "wrap")
        // Here e is a method called on the scope, separate from the e property read as top above.
        // k3.q_2.b is passed when c50.r_2.y0 returns false for the String in third; otherwise
        // k3.q_2.c is passed.
        scope.e(if (!c50.r_2.y0(third as String)) k3.q_2.b else k3.q_2.c)
        return Unit
    }

    private fun invoke3(input: Any?): Any? {
        val scope = input as ConstrainScope
        // Both first and second are references in this kind. The end link uses second's c and
        // third's spacing, and d and f below are method calls on the scope, not the properties
        // read in other kinds.
        ConstrainScope.a(scope, first as ConstrainedLayoutReference)
        s9.e_2.H(scope.f, (second as ConstrainedLayoutReference).c, (third as ColorConfig).spacing, 4)
        scope.d(k3.k(null, "wrap"))
        scope.f(k3.k(null, "wrap"))
        return Unit
    }

    // Memoized computation: cached values are returned without locking,
    // missing ones are computed under the storage manager's lock.
    private fun invoke4(input: Any?): Any? {
        val storageManager = first as p40.k
        val lock = storageManager.a
        val cache = second as ConcurrentHashMap<Any?, Any?>
        var value = cache[input]
        val nullValue = z40.j_2.a
        val computing = p40.j_2.COMPUTING
        // This fast path runs without the lock. Any stored value other than the COMPUTING marker
        // goes to z40.j_2.j and is returned, with the z40.j_2.a marker turned back into null, so a
        // function result of null stays cached and is not computed again.
        if (value != null && value !== computing) {
            z40.j_2.j(value)
            return if (value === nullValue) null else value
        }
        lock.lock()
        try {
            // The entry is read again under the lock because another thread may have filled it or
            // started computing it between the first read and lock().
            value = cache[input]
            val recursionDetected = p40.j_2.RECURSION_WAS_DETECTED
            // When COMPUTING is found under the lock, the case goes to storageManager.d. Its k is
            // returned when its e is false; otherwise value becomes RECURSION_WAS_DETECTED and the
            // next block handles it.
            if (value === computing) {
                val result = storageManager.d(input, "")
                if (result == null) {
                    throwNotNullError(3)
                    throw NullPointerException()
                }
                if (!result.e) {
                    return result.k
                }
                value = recursionDetected
            }
            // A RECURSION_WAS_DETECTED value goes through the same call. If e is true, value keeps
            // the marker, which is not null, so the block below passes it to z40.j_2.j and returns
            // it.
            if (value === recursionDetected) {
                val result = storageManager.d(input, "")
                if (result == null) {
                    throwNotNullError(3)
                    throw NullPointerException()
                }
                if (!result.e) {
                    return result.k
                }
            }
            if (value != null) {
                z40.j_2.j(value)
                return if (value === nullValue) null else value
            }
            // error keeps the race AssertionError so the catch below rethrows it unchanged instead
            // of storing it in the cache as a failure.
            var error: AssertionError? = null
            try {
                // The COMPUTING marker is stored before third runs, so a lookup of the same key
                // made meanwhile finds it. After the call, put must return that marker, or a race
                // error is raised. Example: if computing key "a" returns null, z40.j_2.a is stored
                // and null is returned.
                cache[input] = computing
                val computed = (third as Function1<Any?, Any?>).invoke(input)
                val oldValue = cache.put(input, computed ?: nullValue)
                if (oldValue !== computing) {
                    error = raceCondition(input, oldValue)
                    throw error
                }
                return computed
            } catch (throwable: Throwable) {
                // When z40.j_2.h accepts the throwable, the entry is removed so a later call
                // computes again, and the throwable is rethrown as a RuntimeException. Other
                // failures are stored in the cache as z40.i_2(throwable), checked for a race the
                // same way, and then rethrown.
                if (z40.j_2.h(throwable)) {
                    cache.remove(input)
                    throw throwable as RuntimeException
                }
                if (throwable === error) {
                    throw throwable
                }
                val oldValue = cache.put(input, z40.i_2(throwable))
                if (oldValue !== computing) {
                    throw raceCondition(input, oldValue)
                }
                throw throwable
            }
        } finally {
            // The lock is released on every exit, including the early returns and rethrows above.
            lock.unlock()
        }
    }

    private fun invoke5(input: Any?): Any? {
        val scope = input as ConstrainScope
        s9.c_2.H(scope.e, (first as ConstrainedLayoutReference).f, (second as ConsentHelperArgs).topSpacing, 4)
        val start = scope.d
        val parent = scope.c
        s9.e_2.H(start, parent.c, 0.0f, 6)
        s9.e_2.H(scope.f, parent.e, 0.0f, 6)
        s9.c_2.H(scope.g, parent.f, 0.0f, 6)
        a0.j_2.w(null, "spread", scope)
        // The top follows first's f with topSpacing, and the other three edges sit on the parent
        // with zero spacing. scope.e gets k3.q_2.b when the PlaylistState is visible and k3.q_2.c
        // otherwise.
        scope.e(if ((third as PlaylistState).isVisible) k3.q_2.b else k3.q_2.c)
        return Unit
    }

    private fun invoke6(input: Any?): Any? {
        val scope = input as f0.i_2
        val playlist = first as PlaylistUiData
        val items = playlist.items as Iterable<*>
        val filteredItems = ArrayList<Any?>()
        // Each element must be a BLItemsEntity or the cast throws, and only those whose content is
        // a ContentItem are kept. Example: five items, two of which have other content, give
        // itemCount 3. ItemSummary and VideoListItem are built from that same filtered list.
        for (element in items) {
            if ((element as BLItemsEntity).content is ContentItem) {
                filteredItems.add(element)
            }
        }
        val cardState = second as CardState
        val dispatcher = third as ViewModelEventDispatcher
        val itemCount = filteredItems.size
        val contentType = ItemSummary(4, filteredItems)
        val itemContent = VideoListItem(filteredItems, playlist, cardState, dispatcher)
        scope.g0(itemCount, null, contentType, composable.ComposableLambda(itemContent, -1091073711, true))
        return Unit
    }

    companion object {
        // Reports a violated @NotNull contract of the memoized function.
        @JvmStatic
        public fun throwNotNullError(i: Int) {
            // An i of 3 or 4 picks the two-placeholder return-value message and an
            // IllegalStateException. Any other i picks the three-placeholder parameter message and
            // an IllegalArgumentException. Every path ends in a throw.
            val format = if (i != 3 && i != 4) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (i != 3 && i != 4) 3 else 2)
            // With i = 1 the parameter named is 'map', with i = 2 it is 'compute', and any other
            // value besides 3 and 4 gives 'storageManager', each reported for <init>. With i = 3
            // the message reads "@NotNull method
            // kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$MapBasedMemoizedFunction.recursionDetected
            // must not return null".
            if (i != 1) {
                if (i != 2) {
                    if (i != 3 && i != 4) {
                        args[0] = "storageManager"
                    } else {
                        args[0] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager\$MapBasedMemoizedFunction"
                    }
                } else {
                    args[0] = "compute"
                }
            } else {
                args[0] = "map"
            }
            if (i != 3) {
                if (i != 4) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager\$MapBasedMemoizedFunction"
                } else {
                    args[1] = "raceCondition"
                }
            } else {
                args[1] = "recursionDetected"
            }
            if (i != 3 && i != 4) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (i != 3 && i != 4) IllegalArgumentException(message) else IllegalStateException(message)
        }
    }
}
