/*
 * Collects static helpers in the companion of an abstract class whose instance methods adjust a
 * View's transition alpha and visibility, falling back to plain View properties once a call path
 * fails. The companion's three mutable flags are process-wide, so a failure seen through one
 * instance changes the path every other instance takes. Other helpers convert between Kotlin and
 * Java class objects, read theme values from composition locals, clamp numbers, build ranges,
 * channels and text wrappers, map a match entity into its UI model, and read consent and SDK
 * preferences. The four composable functions share one shape: cast to app.dispatch.ComposerImpl,
 * call S with a fixed key, work out a dirty mask from changed, either skip (three of them) or emit
 * their layout, and finally give the scope returned by r() an object built from the same
 * arguments.
 */
package app.consent.support

import android.content.Context
import android.content.res.ColorStateList
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.CheckBox
import app.navigation6.ClickDispatchLambda
import app.common.RestartGroupLambda
import content2.VideoEntity
import app.content5.ContentItem
import app.content5.Photo
import app.content5.Playlist
import app.content5.Video2
import app.dialog.ConfirmationDialogContent
import app.dialog.ConfirmationDialogRestart
import app.entity.MatchEntity
import app.entity.TeamEntity
import app.format.DateFormatter
import app.header.TitleAndButtonRestart
import app.layout.ConstraintHelpersChangedAction
import app.layout.ConstraintMeasurePolicy
import app.layout.ConstraintSemanticsAction
import app.garremex.GarreMexTeamUiEntity
import app.garremex.GarreMexUiEntity
import app.media.MediaBadgeContent
import app.media.MediaBadgeRestart
import app.palette.Palette
import app.spacing.Paddings
import app.spacing.PaddingsLocal
import app.stats.model.TeamStatsEntity
import app.support.util.ConfigLoader
import app.widgets.UiText
import app.theme.ThemeColors
import app.theme.ThemeColorsLocal
import app.theme.ThemeExtras
import app.theme.ThemeExtrasLocal
import app.theme.ThemeSpacing
import app.theme.ThemeSpacingLocal
import app.theme.ThemeTypeface
import app.theme.ThemeTypefaceLocal
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.telvidor.main.R
import java.io.IOException
import java.io.Reader
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.Field
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.google.gson.Gson

/**
 * Subclasses must supply handleMessage; the transition helpers are open, but the flags they read
 * live in the companion, so overriding one method does not reset what another instance has already
 * learned.
 */
abstract class ViewUtils {

    /**
     * Tries t8.e0_2.a while tryHiddenTransitionAlpha is true; the first NoSuchMethodError clears
     * the flag, so this call and every later one, on any instance, return view.alpha instead.
     */
    open fun getTransitionAlpha(view: View): Float {
        if (tryHiddenTransitionAlpha) {
            try {
                return t8.e0_2.a(view)
            } catch (e: NoSuchMethodError) {
                // Nothing in this class sets the flag back to true, so the fallback lasts for the
                // rest of the process.
                tryHiddenTransitionAlpha = false
            }
        }
        return view.alpha
    }

    abstract fun handleMessage(message: String)

    /**
     * Shares tryHiddenTransitionAlpha with getTransitionAlpha, so a NoSuchMethodError raised in
     * either method switches both to the plain alpha property.
     */
    open fun setTransitionAlpha(view: View, f: Float) {
        if (tryHiddenTransitionAlpha) {
            try {
                t8.e0_2.b(view, f)
                return
            } catch (e: NoSuchMethodError) {
                tryHiddenTransitionAlpha = false
            }
        }
        view.alpha = f
    }

    /**
     * Writes i straight into View's private mViewFlags through reflection, bypassing
     * setVisibility. Mask 12 clears bits 2 and 3, the bits of View.INVISIBLE (4) and View.GONE
     * (8), then ORs in i. Example: flags 0b1101 with i = 4 gives 0b0001 | 0b0100 = 0b0101. Any bit
     * of i outside 12 is ORed into other flags unchanged, so callers should pass only 0, 4 or 8.
     */
    open fun setTransitionVisibility(view: View, i: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                // The field stays null here, so this and all later calls skip the write and leave
                // visibility unchanged.
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            // Set even when the lookup failed, so the reflective search runs at most once per
            // process.
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // An IllegalAccessException is swallowed below, leaving the view's flags as they
                // were.
                val flags = field.getInt(view) and 12.inv()
                viewFlagsField!!.setInt(view, flags or i)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Returns true for every config, null included, unless a subclass overrides it.
     */
    open fun accepts(config: ConfigLoader?): Boolean = true

    companion object {
        /**
         * Starts true and is cleared by the first NoSuchMethodError from either alpha method.
         */
        @JvmField
        var tryHiddenTransitionAlpha = true

        /**
         * Holds the accessible mViewFlags field; stays null before the first lookup and after a
         * failed one.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Guards the one-time lookup in setTransitionVisibility; becomes true after the first
         * attempt, whatever its outcome.
         */
        @JvmField
        var viewFlagsFieldFetched = false

        /**
         * Goes through java.lang.annotation.Annotation.annotationType and then toKClass, so the
         * result is the annotation interface, not the runtime proxy class.
         */
        @get:JvmStatic
        val Annotation.annotationClass: KClass<*>
            get() = (this as java.lang.annotation.Annotation).annotationType().toKClass()

        @JvmStatic
        fun v20.g_2.arity(): Int = a().size

        /**
         * The true branch builds two stops at 0 and 1 from Palette.gradientPrimary; the false
         * branch builds four stops at 0, 0.6237, 0.8102 and 1 from Palette.gradientSecondary. Each
         * stop before the last passes its own position together with the base color to Color.b,
         * while the last stop uses the base color as is.
         */
        @JvmStatic
        fun overlayGradient(shortGradient: Boolean): Brush {
            val stops = when (shortGradient) {
                true -> {
                    val color = Palette.gradientPrimary
                    arrayOf(
                        0.0f to Color(Color.b(0.0f, color)),
                        1.0f to Color(color)
                    )
                }
                false -> {
                    val color = Palette.gradientSecondary
                    arrayOf(
                        0.0f to Color(Color.b(0.0f, color)),
                        0.6237f to Color(Color.b(0.6237f, color)),
                        0.8102f to Color(Color.b(0.8102f, color)),
                        1.0f to Color(color)
                    )
                }
            }
            // The spread operator passes the pairs as varargs in array order, which is the stop
            // order.
            return q10.n_2.o(*stops)
        }

        /**
         * Reads ThemeColorsLocal through ComposerImpl.k; a Composer of any other implementation
         * makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun themeColors(composer: Composer): ThemeColors {
            val local = ThemeColorsLocal.local
            return (composer as app.dispatch.ComposerImpl).k(local) as ThemeColors
        }

        /**
         * Works only for KClass instances that implement ClassBasedDeclarationContainer; others
         * throw ClassCastException.
         */
        @JvmStatic
        fun KClass<*>.toJavaClass(): Class<*> = (this as ClassBasedDeclarationContainer).jClass

        /**
         * Maps a primitive Java class to its wrapper and returns non-primitive classes unchanged.
         * Example: Int::class, whose Java class is the primitive int, gives java.lang.Integer;
         * "void" gives java.lang.Void.
         */
        @JvmStatic
        fun KClass<*>.toBoxedJavaClass(): Class<*> {
            val jClass = this.toJavaClass()
            if (!jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> jClass
            }
        }

        /**
         * Inverse of toBoxedJavaClass: primitives come back as they are, the nine wrapper names
         * map to their primitive types (Void to Void.TYPE), and any other class, such as String,
         * yields null.
         */
        @JvmStatic
        fun KClass<*>.toPrimitiveJavaClass(): Class<*>? {
            val jClass = this.toJavaClass()
            if (jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
                "java.lang.Character" -> Char::class.javaPrimitiveType
                "java.lang.Byte" -> Byte::class.javaPrimitiveType
                "java.lang.Short" -> Short::class.javaPrimitiveType
                "java.lang.Integer" -> Int::class.javaPrimitiveType
                "java.lang.Float" -> Float::class.javaPrimitiveType
                "java.lang.Long" -> Long::class.javaPrimitiveType
                "java.lang.Double" -> Double::class.javaPrimitiveType
                "java.lang.Void" -> Void.TYPE
                else -> null
            }
        }

        @JvmStatic
        fun Class<*>.toKClass(): KClass<*> = this.kotlin

        // Non-extension member properties, read from the reflection data of the class
        @JvmStatic
        fun KClass<*>.memberProperties(): ArrayList<Any?> {
            // Both casts throw ClassCastException when the receiver or the invoked data are of
            // other types; data.j is invoked on every call, so nothing is cached here.
            val data = (this as u20.y_2).k_2.invoke() as u20.v_2
            val all = data.j.invoke() as Collection<*>
            val result = ArrayList<Any?>()
            for (member in all) {
                val callable = member as u20.q_2
                if (callable.n().g0() != null || callable !is r20.t_2) {
                    continue
                }
                // Kept members stay in the order of the source collection and are added as the
                // same objects.
                result.add(member)
            }
            return result
        }

        /**
         * Same lookup pattern as themeColors, for ThemeExtrasLocal, with the same ComposerImpl
         * cast requirement.
         */
        @JvmStatic
        fun themeExtras(composer: Composer): ThemeExtras {
            val local = ThemeExtrasLocal.local
            return (composer as app.dispatch.ComposerImpl).k(local) as ThemeExtras
        }

        /**
         * Same lookup pattern as themeColors, for ThemeSpacingLocal.
         */
        @JvmStatic
        fun themeSpacing(composer: Composer): ThemeSpacing {
            val local = ThemeSpacingLocal.local
            return (composer as app.dispatch.ComposerImpl).k(local) as ThemeSpacing
        }

        /**
         * Same lookup pattern as themeColors, for ThemeTypefaceLocal.
         */
        @JvmStatic
        fun themeTypeface(composer: Composer): ThemeTypeface {
            val local = ThemeTypefaceLocal.local
            return (composer as app.dispatch.ComposerImpl).k(local) as ThemeTypeface
        }

        /**
         * The holder keeps only the latest wrapper: it is reused while its d equals the given
         * database, otherwise a new p8.b_2 replaces it, so alternating between two databases
         * builds a new wrapper on every switch.
         */
        @JvmStatic
        fun getWrappedDb(refHolder: p8.c_2, database: SQLiteDatabase?): p8.b_2 {
            val cached = refHolder.a
            if (cached != null && cached.d.equals(database)) {
                return cached
            }
            val wrapped = p8.b_2(database)
            refHolder.a = wrapped
            return wrapped
        }

        /**
         * The iterator is created first because the call that builds its n receives the iterator
         * itself, twice; n is set before the iterator is returned.
         */
        @JvmStatic
        fun sequenceIterator(block: functions.ComposableInvoker2): b50.l {
            val iterator = b50.l()
            iterator.n = rm.t1_2.C(iterator, iterator, block)
            return iterator
        }

        /**
         * Never wraps twice: an ul.m_2 or ul.l comes back unchanged, a Serializable delegate goes
         * into ul.l and any other into ul.m_2.
         */
        @JvmStatic
        fun memoize(delegate: ul.k): ul.k {
            if (delegate !is ul.m_2) {
                if (delegate is ul.l) {
                    return delegate
                }
                if (delegate is Serializable) {
                    return ul.l(delegate)
                }
                return ul.m_2(delegate)
            }
            return delegate
        }

        /**
         * Returns color unchanged when alpha is NaN or at least 1; otherwise Color.d(color) is
         * multiplied by alpha and passed to Color.b with the color, e.g. 0.8 times 0.5 gives 0.4.
         */
        @JvmStatic
        fun multiplyAlpha(alpha: Float, color: Long): Long {
            if (!alpha.isNaN() && !(alpha >= 1.0f)) {
                return Color.b(Color.d(color) * alpha, color)
            }
            return color
        }

        /**
         * Reads 8192-char chunks until read returns a negative count; an empty reader yields "".
         * The reader is not closed here and an IOException from read propagates to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun Reader.readFully(): String {
            val buffer = StringWriter()
            val data = CharArray(8 * 1024)
            var n = this.read(data)
            while (n >= 0) {
                buffer.write(data, 0, n)
                n = this.read(data)
            }
            return buffer.toString()
        }

        /**
         * Passing null stores null under the tag and so clears any owner set before;
         * findSavedStateRegistryOwner reads this tag.
         */
        @JvmStatic
        fun View.setSavedStateRegistryOwner(owner: n8.f_2?) {
            setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        fun setTint(drawable: Drawable, tintColor: Int) {
            drawable.setTint(tintColor)
        }

        /**
         * Only a positive step is accepted; 0 or a negative step throws IllegalArgumentException.
         * IntProgression.fromClosedRange moves the last element onto the step grid, e.g.
         * (0..10).withStep(3) yields 0, 3, 6, 9.
         */
        @JvmStatic
        fun IntRange.withStep(step: Int): IntProgression {
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first = this.first
            val last = this.last
            val resolvedStep = if (this.step <= 0) -step else step
            return IntProgression.fromClosedRange(first, last, resolvedStep)
        }

        /**
         * A null match yields GarreMexUiEntity.EMPTY without touching any other argument.
         * Otherwise the match is flattened into one UI entity, with the venue label, date label
         * and per-team entries derived here and every other match field copied across.
         */
        @JvmStatic
        fun toGarreMexUiEntity(
            match: MatchEntity?,
            favouriteTeamId: String,
            title: String?,
            teamStatsList: List<*>,
            statItems: ArrayList<*>?,
            eventItems: ArrayList<*>?,
            homeLineup: ArrayList<*>?,
            awayLineup: ArrayList<*>?,
            homeSubstitutes: ArrayList<*>?,
            awaySubstitutes: ArrayList<*>?,
            officials: ArrayList<*>?,
            commentary: ArrayList<*>?,
            relatedVideos: List<*>?,
            videoEntity: VideoEntity
        ): GarreMexUiEntity {
            if (match == null) {
                return GarreMexUiEntity.EMPTY
            }
            val dateTime = sh.i_2.K(q50.i_2.Companion, match.time.millis)
            val id = match.id
            val name = match.name
            val eventPhase = match.eventPhase
            val venue = match.venue
            val venueName = venue.name
            var venueLabel = venue.city
            // Example: venue name "Arena" and city "Rome" give "Arena, Rome"; an empty name leaves
            // just the city.
            if (venueName.length > 0) {
                venueLabel = "$venueName, $venueLabel"
            }
            val dayName = DateFormatter.format(dateTime, "EEEE")
            val dayOfMonth = dateTime.d.dayOfMonth
            val month = DateFormatter.format(dateTime, "MMMM")
            val year = DateFormatter.format(dateTime, "yyyy")
            // Keeps the first three characters of the full day name, e.g. "Saturday" becomes
            // "Sat"; a day name shorter than three characters would throw
            // StringIndexOutOfBoundsException.
            val shortDayName = dayName.substring(0, 3)
            val dateLabel = "$shortDayName $dayOfMonth $month $year"
            // teamStatsList is read by the team's index, so it needs at least as many entries as
            // match.teams, each a TeamStatsEntity, or the lookup throws.
            val teams = (match.teams as Iterable<*>).mapIndexed { index, item ->
                val team = item as TeamEntity?
                val firstValue = (teamStatsList[index] as TeamStatsEntity).values.first.toInt()
                // Both stat values are read before the null check, so even a null team slot needs
                // a stats entry; toInt truncates, e.g. 2.9 becomes 2.
                val secondValue = (teamStatsList[index] as TeamStatsEntity).values.second.toInt()
                // A null team becomes the EMPTY placeholder rather than being dropped, so
                // positions in the result still line up with teamStatsList.
                if (team == null) {
                    GarreMexTeamUiEntity.EMPTY
                } else {
                    GarreMexTeamUiEntity(
                        team.id, team.name, team.abbreviation, team.countryCode, team.score, team.logoUrl,
                        firstValue, secondValue
                    )
                }
            }
            val description = match.description
            val competition = match.competition
            val time = match.time
            val attendance = match.attendance
            val scores = match.scores
            val clock = match.clock
            val outcome = match.outcome
            val status = match.status
            val events = match.events
            val sport = match.sport
            val broadcaster = match.broadcaster
            // Arguments are positional and many share the type ArrayList<*>, so swapping two of
            // them still compiles; keep this order in step with the GarreMexUiEntity constructor.
            return GarreMexUiEntity(
                id, name, venueLabel, title, teams, dateLabel, scores, clock, favouriteTeamId,
                statItems, eventItems, homeLineup, awayLineup, homeSubstitutes, awaySubstitutes, officials,
                commentary, relatedVideos, videoEntity, description, competition, eventPhase, time, attendance,
                outcome, status, events, sport, broadcaster
            )
        }

        /**
         * initialize = false loads the class without running its static initializers; only
         * ClassNotFoundException becomes null, while linkage errors propagate.
         */
        @JvmStatic
        fun loadClassOrNull(loader: ClassLoader?, fqName: String): Class<*>? = try {
            Class.forName(fqName, false, loader)
        } catch (e: ClassNotFoundException) {
            null
        }

        /**
         * Example: rangeUntil(2, 5) gives 2..4, and start >= endExclusive gives an empty range.
         * Int.MIN_VALUE is handled first because endExclusive - 1 would wrap around to
         * Int.MAX_VALUE.
         */
        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): IntRange {
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, endExclusive - 1)
        }

        /**
         * Copies min(source.c - source.b, maxSize) elements and returns that count. The guard
         * below reduces to destination.f - destination.c < size. Example: c = 90, e = 100, f =
         * 120, size = 15 gives a tail of 10, which passes since 120 - 90 = 30, and because 90 + 15
         * - 100 = 5 > 0, e is raised to 120. When the tail equals size, e stays as it is.
         */
        @JvmStatic
        fun appendBuffer(destination: f00.b_2, source: f00.b_2, maxSize: Int): Int {
            val size = Math.min(source.c - source.b, maxSize)
            val limit = destination.e
            val writePosition = destination.c
            val tailSpace = limit - writePosition
            if (tailSpace <= size) {
                val capacity = destination.f
                if (capacity - limit + tailSpace < size) {
                    throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
                }
                if (writePosition + size - limit > 0) {
                    destination.e = capacity
                }
            }
            val memory = destination.a
            // The copy runs before source.c(size) and destination.a(size), so both calls see the
            // positions as they were before this append.
            c00.b_2.a(source.a, memory, source.b, size, writePosition)
            source.c(size)
            destination.a(size)
            return size
        }

        /**
         * Shows the dialog through v0.h3_2.a with surface and onSurface colors from the theme and
         * content wrapped by i1.d_2.c; every argument is handed on unchanged to
         * ConfirmationDialogContent.
         */
        @JvmStatic
        fun ShowConfirmationDialog(
            modifier: Modifier?,
            title: String,
            message: String,
            firstOptionButtonText: String,
            buttonStyle: ClickDispatchLambda?,
            secondOptionButtonText: String?,
            onSecondOption: (() -> Unit)?,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(-1785667447)
            // Skip when no argument changed since the last composition
            if (((changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.f(title)) 32 else 16) or
                        (if (composerImpl.f(message)) 256 else 128) or
                        (if (composerImpl.f(firstOptionButtonText)) 2048 else 1024) or
                        (if (composerImpl.h(buttonStyle)) 16384 else 8192) or
                        (if (composerImpl.f(secondOptionButtonText)) 131072 else 65536) or
                        (if (composerImpl.h(onSecondOption)) 1048576 else 524288)) and 0x2db6db) == 599186 &&
                composerImpl.x()
            ) {
                // Reached only when the masked bits equal 599186, the sum
                // 2+16+128+1024+8192+65536+524288. A true from any f or h check puts that
                // argument's higher bit, which 0x2db6db drops, in place of the counted lower one,
                // so any reported difference forces the else branch; bits set in changed can also
                // prevent the skip.
                composerImpl.K()
            } else {
                // Colors are read again from ThemeColorsLocal each time this branch runs, so theme
                // changes reach the dialog.
                val colorsLocal = ThemeColorsLocal.local
                v0.h3_2.a(
                    null, null, (composerImpl.k(colorsLocal) as ThemeColors).surface,
                    (composerImpl.k(colorsLocal) as ThemeColors).onSurface, 0.0f, 0.0f, null,
                    i1.d_2.c(
                        -1592634972,
                        ConfirmationDialogContent(
                            modifier, title, message, firstOptionButtonText, buttonStyle,
                            secondOptionButtonText, onSecondOption
                        ),
                        composerImpl
                    ),
                    composerImpl, 12582912, 115
                )
            }
            // Runs on both paths and stores the original changed value, not the combined mask.
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = ConfirmationDialogRestart(
                    modifier, title, message, firstOptionButtonText, buttonStyle, secondOptionButtonText,
                    onSecondOption, changed
                )
            }
        }

        /**
         * Lays out a row spaced by ThemeSpacing.itemSpacing, holding an optional action text
         * followed by the title button.
         */
        @JvmStatic
        fun ShowTitleAndButton(
            title: String,
            buttonStyle: ClickDispatchLambda?,
            actionText: String?,
            onAction: (() -> Unit)?,
            modifier: Modifier?,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(-680100249)
            // The constant 0x6000 always supplies bit 13 (8192), so with mask 0xb6db and target
            // 9362 (2+16+128+1024+8192) only the title, buttonStyle, actionText and onAction
            // checks can block the skip.
            val dirty = changed or (if (composerImpl.f(title)) 4 else 2) or (if (composerImpl.h(buttonStyle)) 32 else 16) or
                (if (composerImpl.f(actionText)) 256 else 128) or (if (composerImpl.h(onAction)) 2048 else 1024) or
                0x6000
            val resolvedModifier: Modifier?
            if ((0xb6db and dirty) == 9362 && composerImpl.x()) {
                composerImpl.K()
                resolvedModifier = modifier
            } else {
                // The measure policy, the composition locals from m() and the materialized
                // modifier are applied to the node below in a fixed sequence.
                val measurePolicy = app.layout.RowPolicies.rowMeasurePolicy(
                    layout.Arrangements.spacedBy((composerImpl.k(ThemeSpacingLocal.local) as ThemeSpacing).itemSpacing),
                    ui.Alignments.top, composerImpl, 0
                )
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val emptyModifier = ui.EmptyModifier.INSTANCE
                val materialized = ui.ComposedModifiers.materialize(composerImpl, emptyModifier)
                val constructor = node.ComposeUiNodeSetters.nodeConstructor
                // Emit the row node and apply its policy, locals and modifier
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composerImpl, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composerImpl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                // The hash setter runs on the O path or when G() differs from the stored
                // compositeKeyHash, not on every pass.
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    sx.c_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(composerImpl, materialized, node.ComposeUiNodeSetters.setModifier)
                // Q here and p(false) after the if run on every pass, whether or not the action
                // text is drawn, so the two calls stay paired.
                composerImpl.Q(2063687568)
                // A null, empty or whitespace-only actionText, or a null onAction, leaves out the
                // action text.
                if (actionText != null && !actionText.isBlank() && onAction != null) {
                    // dirty shr 6 and 0x70 moves onAction's bits 1024 and 2048 to 16 and 32 for
                    // the callee.
                    rm.t1_2.i(
                        textOf(actionText), null, (composerImpl.k(ThemeTypefaceLocal.local) as ThemeTypeface).actionStyle,
                        null, false, null, (composerImpl.k(ThemeColorsLocal.local) as ThemeColors).onSurface, Color.f,
                        0.0f, 0L, onAction, composerImpl, 100663296, dirty shr 6 and 0x70, 1658
                    )
                }
                composerImpl.p(false)
                // dirty shl 24 and 0x70000000 moves buttonStyle's bits 16 and 32 up to 0x10000000
                // and 0x20000000; 0xc00 is ORed in as a constant.
                rm.t1_2.j(
                    textOf(title), null, null, false, null, false, null, buttonStyle, composerImpl,
                    dirty shl 24 and 0x70000000 or 0xc00, 502
                )
                composerImpl.p(true)
                resolvedModifier = emptyModifier
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                restartScope.d = TitleAndButtonRestart(title, buttonStyle, actionText, onAction, resolvedModifier, changed)
            }
        }

        // Channel factory; bit 1 of the mask defaults the capacity, bit 2 the overflow strategy
        @JvmStatic
        fun createChannel(capacity: Int, mask: Int, onBufferOverflow: h50.a_2?): h50.e_2 {
            // Branches after the mask: -2 with SUSPEND gives h50.e_2(h50.h_2.b); -1 requires
            // SUSPEND and becomes h50.o_2(1, DROP_OLDEST); 0 with another strategy is raised to
            // h50.o_2(1, overflow); Int.MAX_VALUE always gives h50.e_2(Int.MAX_VALUE). Example: 5
            // with DROP_OLDEST gives h50.o_2(5, DROP_OLDEST), while 5 with SUSPEND gives
            // h50.e_2(5).
            var resolvedCapacity = capacity
            var overflow = onBufferOverflow
            // Bit 1 overrides whatever capacity was passed, so mask 1 with capacity 64 still
            // yields 0.
            if ((mask and 1) != 0) {
                resolvedCapacity = 0
            }
            if ((mask and 2) != 0) {
                overflow = h50.a_2.SUSPEND
            }
            if (resolvedCapacity != -2) {
                if (resolvedCapacity != -1) {
                    if (resolvedCapacity != 0) {
                        if (resolvedCapacity != Int.MAX_VALUE) {
                            if (overflow == h50.a_2.SUSPEND) {
                                return h50.e_2(resolvedCapacity)
                            }
                            return h50.o_2(resolvedCapacity, overflow)
                        }
                        return h50.e_2(Int.MAX_VALUE)
                    }
                    if (overflow == h50.a_2.SUSPEND) {
                        return h50.e_2(0)
                    }
                    return h50.o_2(1, overflow)
                }
                if (overflow != h50.a_2.SUSPEND) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                return h50.o_2(1, h50.a_2.DROP_OLDEST)
            }
            if (overflow == h50.a_2.SUSPEND) {
                return h50.e_2(h50.h_2.b)
            }
            return h50.o_2(1, overflow)
        }

        /**
         * Each set bit in defaults replaces an argument: 2 gives EmptyModifier, 4 gives showIcon =
         * true, 8 the theme's badgeBackground and 16 its badgeContent. Example: defaults 0x1C
         * keeps the given modifier and takes the icon and both colors from the defaults.
         */
        @JvmStatic
        fun ShowMediaPreview(
            content: ContentItem,
            modifier: Modifier?,
            showIcon: Boolean,
            backgroundColor: Long,
            contentColor: Long,
            shape: Shape?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(1723468749)
            val emptyModifier = ui.EmptyModifier.INSTANCE
            val resolvedModifier: Modifier?
            if ((defaults and 2) != 0) {
                resolvedModifier = emptyModifier
            } else {
                resolvedModifier = modifier
            }
            var resolvedShowIcon = showIcon
            if ((defaults and 4) != 0) {
                resolvedShowIcon = true
            }
            var resolvedBackgroundColor = backgroundColor
            var dirty: Int
            if ((defaults and 8) != 0) {
                resolvedBackgroundColor = (composerImpl.k(ThemeColorsLocal.local) as ThemeColors).badgeBackground
                // Bits 0x1c00 (10 to 12) are cleared once the background comes from the theme
                // instead of the caller.
                dirty = changed and 0x1c00.inv()
            } else {
                dirty = changed
            }
            var resolvedContentColor = contentColor
            if ((defaults and 0x10) != 0) {
                resolvedContentColor = (composerImpl.k(ThemeColorsLocal.local) as ThemeColors).badgeContent
                // Bits 0xe000 (13 to 15) are cleared in the same way for the theme-supplied
                // content color; the resulting dirty is passed to MediaBadgeContent.
                dirty = dirty and 0xe000.inv()
            }
            // Video2 yields its duration text through n60.k.I, Photo and Playlist yield their
            // count with the ic_photo_camera icon, and any other ContentItem yields null. The icon
            // is left null whenever resolvedShowIcon is false.
            val iconAndText: Pair<Any?, String>?
            if (content is Video2) {
                composerImpl.Q(1820754996)
                composerImpl.p(false)
                iconAndText = Pair(if (resolvedShowIcon) n60.k.K() else null, n60.k.I(content.duration))
            } else if (content is Photo) {
                composerImpl.Q(1820760368)
                // oi.a_2.W takes the composer, so it runs before p(false) here, while the Video2
                // branch calls p(false) before building its pair.
                iconAndText = Pair(
                    if (resolvedShowIcon) oi.a_2.W(R.drawable.ic_photo_camera, composerImpl) else null,
                    content.count.toString()
                )
                composerImpl.p(false)
            } else if (content is Playlist) {
                composerImpl.Q(1820766513)
                iconAndText = Pair(
                    if (resolvedShowIcon) oi.a_2.W(R.drawable.ic_photo_camera, composerImpl) else null,
                    content.count.toString()
                )
                composerImpl.p(false)
            } else {
                composerImpl.Q(609353960)
                composerImpl.p(false)
                iconAndText = null
            }
            // With null nothing is emitted, and only the restart object below is registered.
            if (iconAndText != null) {
                val boxPolicy = e0.o_2.e(ui.Alignments.d, false)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = ui.ComposedModifiers.materialize(composerImpl, resolvedModifier)
                val constructor = node.ComposeUiNodeSetters.nodeConstructor
                // Emit the box node and apply its policy, locals and modifier
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composerImpl, boxPolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composerImpl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    sx.c_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(composerImpl, materialized, node.ComposeUiNodeSetters.setModifier)
                // The background, shape and paddings are built on EmptyModifier and go to the
                // inner layout, while resolvedModifier is applied to the outer box node.
                val backgroundModifier = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.a_2.b(emptyModifier, resolvedBackgroundColor, shape), null, 3
                )
                val paddingsLocal = PaddingsLocal.local
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(
                    backgroundModifier,
                    (composerImpl.k(paddingsLocal) as Paddings).horizontal,
                    (composerImpl.k(paddingsLocal) as Paddings).vertical
                )
                // Remembered state of the constraint layout that hosts the icon and the text
                og.h_2.p(-1003410150, 212064437, composerImpl, false)
                // Each G() result is compared with ComposerCompanion.Empty, and a value is built
                // only when the two are identical.
                val density = composerImpl.k(m2.d1_2.f) as e3.b_2
                val cachedMeasurer = composerImpl.G()
                val empty = runtime.ComposerCompanion.Empty
                val measurer = (if (cachedMeasurer === empty) og.h_2.m(density, composerImpl) else cachedMeasurer) as constraint.LayoutScope
                val cachedScope = composerImpl.G()
                val layoutScope = (if (cachedScope === empty) og.h_2.k(composerImpl) else cachedScope) as k3.h_2
                var helpersState = composerImpl.G()
                if (helpersState === empty) {
                    helpersState = app.dispatch.ComposerUtils.mutableStateOf(false, a1.x0_2.q)
                    composerImpl.a0(helpersState)
                }
                val helpersChanged = helpersState as MutableState
                val cachedConstraintSet = composerImpl.G()
                val constraintSet =
                    (if (cachedConstraintSet === empty) og.h_2.l(layoutScope, composerImpl) else cachedConstraintSet) as app.constraint.LayoutOwner
                var trackerState = composerImpl.G()
                if (trackerState === empty) {
                    trackerState = app.dispatch.ComposerUtils.mutableStateOf(Unit, a1.x0_2.k)
                    composerImpl.a0(trackerState)
                }
                val contentTracker = trackerState as MutableState
                // The policy is rebuilt when h(measurer) or d(257) returns true, or when nothing
                // is cached; it shares contentTracker and helpersChanged with the content lambda
                // below.
                val measurerChanged = composerImpl.h(measurer) or composerImpl.d(257)
                var cachedPolicy = composerImpl.G()
                if (measurerChanged || cachedPolicy === empty) {
                    cachedPolicy = ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, helpersChanged, 5)
                    composerImpl.a0(cachedPolicy)
                }
                val measurePolicy = cachedPolicy as j2.i0_2
                var cachedHelpersAction = composerImpl.G()
                if (cachedHelpersAction === empty) {
                    // Built only once and then reused, holding the same helpersChanged state and
                    // constraintSet as the measure policy.
                    cachedHelpersAction = ConstraintHelpersChangedAction(helpersChanged, constraintSet, 5)
                    composerImpl.a0(cachedHelpersAction)
                }
                val onHelpersChanged = cachedHelpersAction as () -> Unit
                val measurerInstanceChanged = composerImpl.h(measurer)
                var cachedSemantics = composerImpl.G()
                // The semantics action is rebuilt only when h(measurer) returns true or none is
                // cached.
                if (measurerInstanceChanged || cachedSemantics === empty) {
                    cachedSemantics = ConstraintSemanticsAction(measurer, 5)
                    composerImpl.a0(cachedSemantics)
                }
                @Suppress("UNCHECKED_CAST")
                j2.z0_2.a(
                    r2.k.a(paddedModifier, false, cachedSemantics as Function1<Any?, Any?>),
                    i1.d_2.c(
                        1200550679,
                        MediaBadgeContent(contentTracker, layoutScope, onHelpersChanged, iconAndText, resolvedContentColor, dirty),
                        composerImpl
                    ),
                    measurePolicy, composerImpl, 48
                )
                // Both closing calls stay inside the non-null branch, matching the node and the
                // og.h_2.p call opened in it.
                composerImpl.p(false)
                composerImpl.p(true)
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                // Stores the resolved values with the original changed and defaults, so the same
                // defaults bits apply again on the next run.
                restartScope.d = MediaBadgeRestart(
                    content, resolvedModifier, resolvedShowIcon, resolvedBackgroundColor, resolvedContentColor, shape,
                    changed, defaults
                )
            }
        }

        /**
         * formatArgs is turned into a list and text is left null; no arguments give an empty list.
         */
        @JvmStatic
        fun textOf(resId: Int, vararg formatArgs: Any?): UiText {
            return UiText(null, resId, formatArgs.toList())
        }

        /**
         * Carries the literal text with a null resource id and no format arguments.
         */
        @JvmStatic
        fun textOf(text: String): UiText {
            return UiText(text, null, emptyList<Any?>())
        }

        /**
         * Emits a column with theme-based horizontal padding and spacing, with the title in
         * titleStyle above the subtitle in bodyStyle; either may be null and is passed through as
         * it is.
         */
        @JvmStatic
        fun ShowTitleWithSubtitle(
            title: String?,
            subtitle: String?,
            modifier: Modifier?,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as app.dispatch.ComposerImpl
            composerImpl.S(2051659276)
            // 0x180 always supplies bit 7 (128) for the modifier, so against mask 0x2db and target
            // 146 (2+16+128) only the title and subtitle checks can block the skip.
            val dirty = changed or (if (composerImpl.f(title)) 4 else 2) or (if (composerImpl.f(subtitle)) 32 else 16) or 0x180
            val resolvedModifier: Modifier?
            if ((dirty and 0x2db) == 146 && composerImpl.x()) {
                composerImpl.K()
                resolvedModifier = modifier
            } else {
                val spacingLocal = ThemeSpacingLocal.local
                val horizontalPadding = (composerImpl.k(spacingLocal) as ThemeSpacing).horizontalPadding
                val emptyModifier = ui.EmptyModifier.INSTANCE
                // 52.0f is a fixed value, not taken from ThemeSpacing, so it does not follow theme
                // changes.
                val columnModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.l(emptyModifier, horizontalPadding, 0.0f, 2),
                    0.0f, 52.0f, 0.0f, 0.0f, 13
                )
                val measurePolicy = e0.v_2.a(
                    layout.Arrangements.spacedBy((composerImpl.k(spacingLocal) as ThemeSpacing).itemSpacing), ui.Alignments.M, composerImpl, 48
                )
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = ui.ComposedModifiers.materialize(composerImpl, columnModifier)
                val constructor = node.ComposeUiNodeSetters.nodeConstructor
                // Emit the column node and apply its policy, locals and modifier
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composerImpl, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composerImpl, localMap, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setCompositeKeyHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    sx.c_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                app.dispatch.ComposerUtils.updateNode(composerImpl, materialized, node.ComposeUiNodeSetters.setModifier)
                val typefaceLocal = ThemeTypefaceLocal.local
                v0.f4_2.b(
                    title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(typefaceLocal) as ThemeTypeface).titleStyle, composerImpl, dirty and 0xe, 0, 65534
                )
                val bodyStyle = (composerImpl.k(typefaceLocal) as ThemeTypeface).bodyStyle
                // dirty shr 3 and 0xe moves subtitle's bits 16 and 32 down to 2 and 4, the slot
                // the title call reads through dirty and 0xe.
                v0.f4_2.b(
                    subtitle, null, 0L, 0L, 0L, d3.f_2(3), 0L, 0, false, 0, 0, null, bodyStyle, composerImpl,
                    dirty shr 3 and 0xe, 0, 65022
                )
                composerImpl.p(true)
                resolvedModifier = emptyModifier
            }
            val restartScope = composerImpl.r()
            if (restartScope != null) {
                // Gets the original changed value and the modifier resolved above.
                restartScope.d = RestartGroupLambda(changed, 13, title, subtitle, resolvedModifier)
            }
        }

        /**
         * Adds before multiplying and wraps on Int overflow, e.g. hashCode 10 and hash 2 give (10
         * + 2) * 31 = 372.
         */
        @JvmStatic
        fun combineHash(dp: BlazeDp, hash: Int): Int = (dp.hashCode() + hash) * 31

        /**
         * The message is the prefix followed by "true" or "false", e.g. "enabled=" gives
         * "enabled=true".
         */
        @JvmStatic
        fun logWithFlag(level: Int, prefix: String, tag: String, flag: Boolean) {
            OTLogger.c(level, tag, StringBuilder(prefix).append(flag).toString())
        }

        // Subgroups without first-party cookies are left out
        @JvmStatic
        @Throws(JSONException::class)
        fun addGroupId(groupIds: ArrayList<String>, group: JSONObject) {
            // A group without ShowSubgroup counts as false and is added; firstPartyCookies is
            // looked up only when ShowSubgroup is true, and throws JSONException if absent.
            // Missing groupId also throws, and duplicates are not checked.
            if (group.optBoolean("ShowSubgroup", false) && group.getJSONArray("firstPartyCookies").length() <= 0) {
                return
            }
            val groupId: String = group.getString("groupId")
            groupIds.add(groupId)
        }

        @JvmStatic
        fun setButtonTint(states: Array<IntArray>, colors: IntArray, checkBox: CheckBox) {
            // ColorStateList pairs states and colors by index, so both arrays need the same
            // length.
            checkBox.buttonTintList = ColorStateList(states, colors)
        }

        /**
         * Picks the preference file by BlazeSDK.isProd and passes the stored string, default "",
         * to Gson().c with Boolean's wrapper class. A null context, an unparsable value and any
         * Throwable all end in false; only a parsed true returns true.
         */
        @JvmStatic
        fun isAppActivityEventsDisabled(): Boolean {
            val defaultValue = false
            var result: Any? = null
            try {
                val prefsName = if (BlazeSDK.isProd) "blaze_shared_preferences"
                else "blaze_uat_shared_preferences"
                val context = sh.i_2.b
                val sharedPreferences = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                val json = sharedPreferences?.getString("shared_preferences_disable_app_activity_events", "")
                result = Gson().c(Boolean::class.javaObjectType, json)
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(e, null)
            }
            val disabled = result as Boolean?
            return disabled ?: defaultValue
        }

        /**
         * Equal bounds return that bound and min > max throws, e.g. (15.0, 0.0, 10.0) gives 10.0;
         * a NaN value fails both comparisons and comes back as NaN.
         */
        @JvmStatic
        fun coerceIn(value: Double, minimumValue: Double, maximumValue: Double): Double {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Same rules as the Double overload, NaN included.
         */
        @JvmStatic
        fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Same rules as the Double overload, e.g. (-3, 0, 10) gives 0.
         */
        @JvmStatic
        fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Same rules as the Double overload for Long values.
         */
        @JvmStatic
        fun coerceIn(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Returns start when q20.d_2.a(value, start) holds but q20.d_2.a(start, value) does not,
         * end in the mirrored case, and value otherwise.
         */
        @JvmStatic
        fun coerceIn(value: Float?, range: q20.d_2): Comparable<*>? {
            val end = range.b
            val start = range.a
            if (!(start <= end)) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (q20.d_2.a(value, start) && !q20.d_2.a(start, value)) {
                return start
            }
            return if (q20.d_2.a(end, value) && !q20.d_2.a(value, end)) end else value
        }

        /**
         * With both bounds it behaves like the Int overload; with one null bound only the other is
         * enforced, e.g. (5, null, 3) gives 3, and with both null value is returned even if null.
         * value must be non-null whenever a bound is given, or !! throws NullPointerException.
         */
        @JvmStatic
        fun coerceIn(value: Int?, minimumValue: Int?, maximumValue: Int?): Comparable<*>? {
            if (minimumValue != null && maximumValue != null) {
                if (minimumValue > maximumValue) {
                    throw IllegalArgumentException(
                        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                    )
                }
                if (value!! < minimumValue) {
                    return minimumValue
                }
                if (value > maximumValue) {
                    return maximumValue
                }
            } else {
                if (minimumValue != null && value!! < minimumValue) {
                    return minimumValue
                }
                if (maximumValue != null && value!! > maximumValue) {
                    return maximumValue
                }
            }
            return value
        }

        /**
         * Tags get the "TRuntime." prefix. The message is formatted only
         * when that tag is loggable at debug, with arg as the single format argument.
         */
        @JvmStatic
        fun logDebug(arg: Any?, tag: String, format: String) {
            val fullTag = "TRuntime.$tag"
            if (Log.isLoggable(fullTag, Log.DEBUG)) {
                // String.format uses the default locale and gets just one argument, so a format
                // with two specifiers throws MissingFormatArgumentException.
                Log.d(fullTag, String.format(format, arg))
            }
        }

        /**
         * The tag gets the same "TRuntime." prefix as logDebug.
         */
        @JvmStatic
        fun logError(tag: String, message: String?, exception: Exception?) {
            val fullTag = "TRuntime.$tag"
            if (Log.isLoggable(fullTag, Log.ERROR)) {
                // exception may be null, and then only the message is logged.
                Log.e(fullTag, message, exception)
            }
        }

        // Walks up the parent chain and returns the first owner stored in a view tag
        @JvmStatic
        fun View.findSavedStateRegistryOwner(): n8.f_2? {
            return b50.m_2.f0(b50.m_2.n0(b50.m_2.i0(this, n8.g_2.e), n8.g_2.k)) as n8.f_2?
        }
    }
}
