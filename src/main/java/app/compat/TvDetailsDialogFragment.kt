/*
 * A single callback dispatches on the integer kind fixed at construction. It casts the stored
 * target, and the one argument where used, to the types each branch expects, and returns either
 * Unit or a computed value. The branches do unrelated jobs: finishing coroutine and request jobs,
 * applying scroll deltas to pager state, building maps from key/value lists, filtering reflected
 * members, resolving class descriptors, and copying transformation values. A target that does not
 * match its kind makes that branch's cast throw ClassCastException. The only state kept between
 * calls is the atomic flag used by kind 21.
 */
package app.compat

import androidx.lifecycle.g1_2
import f50.y1_2
import f50.z1_2
import app.compat.h0_2
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import app.dispatch3.j1_2
import app.dispatch3.k1_2
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CancellableContinuation

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it works on.
 */
class TvDetailsDialogFragment(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Switched once by kind 21 through compareAndSet, so that branch forwards Unit to its target
     * at most once per instance, even when invoked repeatedly or from several threads at once.
     */
    private val fired = AtomicBoolean(false)

    /**
     * Fixes kind to 8 and keeps state as the target; the scope argument is accepted but dropped.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(state: i0.g0_2, scope: b0.x0_2) : this(8, state)

    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 28 falls through to the final else branch.
        when (kind) {
            0 -> return bx.x_2(6, target as h0_2)
            1 -> { (target as l2.d0_2).W(p1 as e3.b_2); return Unit }
            // Ignores p1 and resumes the continuation with a successful Unit.
            2 -> { (target as CancellableContinuation).resumeWith(Result.success(Unit)); return Unit }
            3 -> { (target as nv.r_2).invoke(p1 as hz.f_2); return Unit }
            4 -> {
                // The argument is a builder: it receives g from the target and gets one new
                // element appended to its list a.
                val builder = p1 as hz.o_2
                builder.c = (target as bz.i_2).g
                builder.a.add(hz.i_2(2, null))
                return Unit
            }
            5 -> {
                // p1 is a completion cause: null marks normal completion and goes to e0, while a
                // throwable is wrapped with the message "Engine failed" and passed to f.
                val throwable = p1 as Throwable?
                val requestJob = target as z1_2
                if (throwable != null) {
                    hz.d0_2.a.q("Cancelling request because engine Job failed with error: $throwable")
                    requestJob.f(f50.g0_2.a("Engine failed", throwable))
                } else {
                    hz.d0_2.a.q("Cancelling request because engine Job completed")
                    requestJob.e0()
                }
                return Unit
            }
            6 -> { (target as y1_2).f(null); return Unit }
            7 -> {
                // Turns a float delta into a whole-number offset change, passes it through t, then
                // either shifts the current layout in place or stores a fractional page offset for
                // remeasure; it returns the amount it used.
                val dy = (p1 as Number).toFloat()
                val carouselState = target as PagerState
                // The start offset is j() times n(), for example 3 × 400 = 1200; currentOffset
                // adds b0 of l() times n() to that.
                val scrollStartOffset = carouselState.j().toLong() * carouselState.n()
                val scrollPosition = carouselState.c
                val currentOffset: Long =
                    m20.a_2.b0((scrollPosition.n as a1.f1_2).l() * carouselState.n()) + scrollStartOffset

                // h carries the leftover fraction between calls: with h = 0.3 and dy = 1.5,
                // accumulated is 1.8, and if b0 gives 2, iDy is 2 and h becomes -0.2.
                val accumulated = carouselState.h + dy
                val iDy = m20.a_2.b0(accumulated)
                carouselState.h = accumulated - iDy
                if (Math.abs(dy) < 0.0001f) {
                    return dy
                } // Avoid unnecessary computations.

                val oldOffset = currentOffset + iDy
                // changed is true whenever t returns something other than oldOffset, and then the
                // corrected amount, not dy, is returned.
                val newOffset = s9.f_2.t(oldOffset, carouselState.g, carouselState.f)

                val changed = oldOffset != newOffset
                // Measured from currentOffset, so the correction holds iDy plus any change made by
                // t.
                val offsetCorrection = newOffset - currentOffset
                val consumed = offsetCorrection.toFloat()
                carouselState.i = consumed
                // E and F change only on a nonzero correction: a positive one sets E true and F
                // false, and a negative one does the reverse.
                if (Math.abs(offsetCorrection) != 0L) {
                    carouselState.E.setValue(consumed > 0.0f)
                    carouselState.F.setValue(consumed < 0.0f)
                }

                val cl = carouselState.o.getValue() as i0.t_2

                val delta = offsetCorrection.toInt()
                // The layout shift has the opposite sign of the offset change.
                val offsetInt = -delta

                val currentBound = cl.g
                val beforeContentPadding = cl.f
                val items = cl.a as List<*>
                val afterContentPadding = cl.b + cl.c

                run applied@{
                    // The in-place path needs n false, a non-empty item list and a non-null h;
                    // otherwise control falls to the stored-offset path below.
                    if (!cl.n && !items.isEmpty() && cl.h != null) {
                        val currentFirstIndex = cl.k - offsetInt
                        // The shifted k must stay in the range 0 to afterContentPadding, excluding
                        // the upper bound.
                        if (currentFirstIndex >= 0 && currentFirstIndex < afterContentPadding) {
                            // A zero afterContentPadding gives 0 instead of dividing by zero.
                            // Example: offsetInt -30 over 300 gives -0.1, so j = 0.2 becomes 0.3.
                            val fractionalOffset =
                                if (afterContentPadding != 0) offsetInt.toFloat() / afterContentPadding else 0f
                            val newFraction = cl.j - fractionalOffset
                            // Also needs a non-null i and a new fraction strictly between -0.5 and
                            // 0.5.
                            if (cl.i != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                                val firstItem = x10.n_2.S(items) as i0.h_2
                                val lastItem = x10.n_2.b0(items) as i0.h_2

                                // The first and last items' l values are compared against the
                                // paddings and g; a negative shift is compared as -offsetInt, so
                                // both directions test a positive size.
                                val isLastItemVisible =
                                    if (offsetInt < 0) {
                                        Math.min(firstItem.l + afterContentPadding - beforeContentPadding, lastItem.l + afterContentPadding - currentBound) > -offsetInt
                                    } else {
                                        Math.min(beforeContentPadding - firstItem.l, currentBound - lastItem.l) > offsetInt
                                    }

                                // On success j and k move by the shift, every item in a, o and p
                                // is shifted by offsetInt, and h(cl, true) and I(A) follow.
                                if (isLastItemVisible) {
                                    cl.j -= fractionalOffset
                                    cl.k -= offsetInt
                                    for (index in items.indices) {
                                        (items[index] as i0.h_2).a(offsetInt)
                                    }
                                    val leftItems = cl.o
                                    for (index in leftItems.indices) {
                                        (leftItems[index] as i0.h_2).a(offsetInt)
                                    }
                                    val rightItems = cl.p
                                    for (index in rightItems.indices) {
                                        (rightItems[index] as i0.h_2).a(offsetInt)
                                    }
                                    // l is only ever set here, on a positive shift, and never
                                    // cleared.
                                    if (!cl.l && offsetInt > 0) {
                                        cl.l = true
                                    }
                                    carouselState.h(cl, true)
                                    ph.o_2.I(carouselState.A)
                                    return@applied
                                }
                            }
                        }
                    }

                    // The offset could not be applied to the current layout, so store it and remeasure.
                    val scrollState = scrollPosition.e as PagerState
                    val measureResult = scrollPosition.n as a1.f1_2
                    // The delta becomes a fraction of n(), or 0 when n() is 0: 100 over 400 adds
                    // 0.25 to l(). Then k() runs on the value held in w, if there is one.
                    val fractionalOffset =
                        if (scrollState.n() == 0) 0.0f else delta.toFloat() / scrollState.n()
                    measureResult.m(measureResult.l() + fractionalOffset)
                    val scrollAnimation = carouselState.w.getValue() as l2.d0_2?
                    scrollAnimation?.k()
                }

                return if (changed) offsetCorrection.toFloat() else dy
            }
            8 -> {
                val delta = (p1 as Number).toFloat()
                // Divides delta by n(), or uses 0 when n() is 0, runs it through Z, adds it to
                // j(), passes the sum through i, and stores the result with r.m.
                val scrollState = (target as i0.g0_2).b
                val offset =
                    m20.a_2.Z(if (scrollState.n() != 0) delta / scrollState.n() else 0f)
                val newOffset = scrollState.i(scrollState.j() + offset)
                scrollState.r.m(newOffset)
                return Unit
            }
            9 -> {
                // Only a failure resumes the continuation; a null cause leaves it untouched.
                val throwable = p1 as Throwable?
                if (throwable != null) {
                    (target as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWith(Result.failure(throwable))
                }
                return Unit
            }
            10 -> {
                // The list alternates String keys and values. An odd size throws before any entry
                // is added, and a repeated key overwrites its value but keeps its first position:
                // ["a", 1, "b", 2] gives {a=1, b=2}.
                val values = p1 as List<*>
                val map = LinkedHashMap<String, Any?>()
                if (values.size % 2 != 0) {
                    throw IllegalStateException("non-zero remainder")
                }
                var index = 0
                while (index < values.size) {
                    map[values[index] as String] = values[index + 1]
                    index += 2
                }
                return (target as d30.e_2).invoke(map)
            }
            11 -> {
                val validator = (target as j1.g_2).c
                // A missing validator accepts every value.
                return if (validator != null) validator.a(p1) else true
            }
            12 -> {
                val entry = p1 as Map.Entry<*, *>
                val node = entry.key
                val job = entry.value as j2.a1_2
                val listener = target as j2.e0_2
                var removed = false
                // When M.k gives an index that is negative or not below p, the job's a() is called
                // and true is returned; otherwise false.
                val index = listener.M.k(node)
                if (index < 0 || index >= listener.p) {
                    job.a()
                    removed = true
                }
                return removed
            }
            // Cancels with false as the flag and ignores p1.
            13 -> { (target as zl.c_2).cancel(false); return Unit }
            14 -> return j30.g0_2.i.containsKey(bi.e_2.z(target as d30.r0))
            15 -> {
                val fqName = p1 as z30.c_2
                // Keeps entries whose key equals fqName or, when fqName.d() is false, equals
                // fqName.e(). It returns the value whose j(...).b() string is shortest, the first
                // on ties, or null when none match.
                val packages = (target as s9.c_2).d as Map<*, *>
                val matchingEntries = LinkedHashMap<Any?, Any?>()
                for ((key, value) in packages) {
                    val packageName = key as z30.c_2
                    if (fqName != packageName && (if (fqName.d()) null else fqName.e()) != packageName) {
                        continue
                    }
                    matchingEntries[key] = value
                }
                return matchingEntries.entries.minByOrNull { entry ->
                    vr.k.j(entry.key as z30.c_2, fqName).b().length
                }?.value
            }
            16 -> {
                val observer = target as k1.r_2
                // Runs while holding the lock on f. h and its b must be non-null or !! throws. The
                // record is created on first use, stored in c and registered in f under scopeKey
                // before c is called.
                synchronized(observer.f) {
                    val scope = observer.h!!
                    val scopeKey = scope.b!!
                    val token = scope.d
                    var recorded = scope.c
                    if (recorded == null) {
                        recorded = w.v_2()
                        scope.c = recorded
                        scope.f.i(scopeKey, recorded)
                    }
                    scope.c(p1, token, scopeKey, recorded)
                }
                return Unit
            }
            17 -> {
                val transformationState = p1 as t1.o0_2
                val pivot = target as p3.k
                // NaN marks an unset value, and only set values are applied. If either of d and e
                // is set, the missing one defaults to 0.5.
                if (!pivot.d.isNaN() || !pivot.e.isNaN()) {
                    transformationState.w(t1.s_2.h(if (pivot.d.isNaN()) 0.5f else pivot.d, if (pivot.e.isNaN()) 0.5f else pivot.e))
                }
                if (!pivot.f.isNaN()) {
                    transformationState.f(pivot.f)
                }
                if (!pivot.g.isNaN()) {
                    transformationState.g(pivot.g)
                }
                if (!pivot.h.isNaN()) {
                    transformationState.i(pivot.h)
                }
                if (!pivot.i.isNaN()) {
                    transformationState.x(pivot.i)
                }
                if (!pivot.j.isNaN()) {
                    transformationState.z(pivot.j)
                }
                if (!pivot.k.isNaN()) {
                    transformationState.n(pivot.k)
                }
                // If either of l and m is set, the missing one defaults to 1.
                if (!pivot.l.isNaN() || !pivot.m.isNaN()) {
                    transformationState.k(if (pivot.l.isNaN()) 1f else pivot.l)
                    transformationState.m(if (pivot.m.isNaN()) 1f else pivot.m)
                }
                if (!pivot.n.isNaN()) {
                    transformationState.a(pivot.n)
                }
                return Unit
            }
            18 -> {
                val projection = p1 as r20.a0_2
                val variance = projection.a
                val type = projection.b
                // A null variance means a star projection. Otherwise ordinal 0 gives the bare
                // type, 1 adds "in" and 2 adds "out", so ordinal 2 with String gives "out String".
                if (variance == null) {
                    return "*"
                }
                val typeString = (type as? kotlin.jvm.internal.e0_2)?.a(true) ?: type.toString()
                return when (variance.ordinal) {
                    0 -> typeString
                    1 -> "in $typeString"
                    2 -> "out $typeString"
                    else -> throw a40.k0_2(0)
                }
            }
            19 -> {
                val child = p1 as l2.a_2
                val lines = target as l2.e0_2
                // Works only when E() holds. It records each line from a().i at the child's e(),
                // then walks up the N chain to the e() of lines.a, recording each coordinator's
                // lines; a null N on the way throws.
                if (child.E()) {
                    if (child.a().b) {
                        child.C()
                    }
                    for ((line, position) in child.a().i as Map<*, *>) {
                        l2.e0_2.a(lines, line as j2.n_2, (position as Number).toInt(), child.e())
                    }
                    var coordinator = child.e().N!!
                    while (coordinator != (lines.a as l2.a_2).e()) {
                        for (key in (lines.b(coordinator) as Map<*, *>).keys) {
                            val line = key as j2.n_2
                            l2.e0_2.a(lines, line, lines.c(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.N!!
                    }
                }
                return Unit
            }
            20 -> return bx.x_2(8, target as m2.f1_2)
            21 -> {
                // Only the first call passes Unit to l.
                if (fired.compareAndSet(false, true)) {
                    (target as h50.e_2).l(Unit)
                }
                return Unit
            }
            22 -> {
                val drawScope = p1 as v1.d_2
                val node = target as k1_2
                val canvas = drawScope.f0().w()
                val onDraw = node.n
                // Draws only when n is set, passing it the canvas and k_2 from the scope.
                if (onDraw != null) {
                    onDraw.invoke(canvas, drawScope.f0().k_2 as w1.b_2)
                }
                return Unit
            }
            23 -> { (target as functions.ComposableInvoker2).invoke(p1 as t1.u_2, null); return Unit }
            24 -> {
                val annotation = p1 as g30.d_2
                val context = target as m30.c_2
                return k30.c_2.b(context.d, annotation, context.k)
            }
            25 -> {
                val typeParameter = p1 as g30.b0_2
                val resolver = target as androidx.room.c0_2
                // Returns null for a type parameter missing from e; otherwise the index is added
                // to k_2.
                val index = (resolver.e as LinkedHashMap<*, *>)[typeParameter] as Int?
                if (index != null) {
                    val context = resolver.p as g1_2
                    val owner = resolver.q as a30.l
                    val childContext = bi.e_2.B(
                        g1_2(context.e as m30.a_2, resolver, context.n as Lazy<Any?>),
                        owner.getAnnotations(),
                    )
                    return n30.h0_2(childContext, typeParameter, resolver.k_2 + index, owner)
                }
                return null
            }
            26 -> {
                val fqName = p1 as z30.c_2
                val provider = target as z20.q_2
                val fragment = provider.c(fqName)
                // The components property is read only when a fragment is found; if it is unset,
                // UninitializedPropertyAccessException is thrown.
                if (fragment != null) {
                    val components = provider.c
                        ?: throw UninitializedPropertyAccessException("lateinit property components has not been initialized")
                    fragment.d1(components)
                }
                return fragment
            }
            27 -> {
                val key = p1 as m40.f_2
                val deserializer = target as m40.g_2
                val classId = key.a
                val components = deserializer.a

                // The first factory that returns a descriptor wins; class ids listed in c give
                // null; missing class data also gives null.
                for (factory in components.l_2 as Iterable<*>) {
                    val descriptor = (factory as c30.c_2).a(classId)
                    if (descriptor != null) {
                        return descriptor
                    }
                }
                if (m40.g_2.c.contains(classId)) {
                    return null
                }
                val classData = key.b ?: (components.e as m40.e_2).l(classId) ?: return null
                val nameResolver = classData.a
                val classProto = classData.b
                val metadataVersion = classData.c
                val sourceElement = classData.d
                val outerClassId = classId.f()
                val context: bj.s_2
                // A top-level class takes the first package fragment that is not an n40.c_2 or
                // whose names include the class name; with none, the result is null.
                if (outerClassId == null) {
                    var packageFragment: a30.f0_2? = null
                    for (candidate in a30.x_2.i(components.g as a30.i0_2, classId.g())) {
                        val fragment = candidate as a30.f0_2
                        if (fragment !is n40.c_2 || (fragment.T() as o40.o_2).m().contains(classId.i())) {
                            packageFragment = fragment
                            break
                        }
                    }
                    if (packageFragment == null) {
                        return null
                    }
                    context = components.a(
                        packageFragment,
                        nameResolver,
                        d30.e0_2(classProto.e0),
                        w30.h_2.c(classProto.g0),
                        metadataVersion,
                        null,
                    )
                } else {
                    // A nested class resolves its outer class through the same deserializer, and
                    // that class's names must include this class's name.
                    val outerClass = deserializer.a(outerClassId, null) as? o40.h_2 ?: return null
                    if (!outerClass.n().m().contains(classId.i())) {
                        return null
                    }
                    context = outerClass.L
                }
                return o40.h_2(context, classProto, nameResolver, metadataVersion, sourceElement)
            }
            28 -> {
                val member = p1 as g30.w_2
                @Suppress("UNCHECKED_CAST")
                val filter = (target as n30.a_2).b as (Any?) -> Any?
                if (!(filter(member) as Boolean)) {
                    return false
                }
                val declaringClass = (member.b() as Method).declaringClass
                if (!declaringClass.isInterface) {
                    return true
                }
                // Interface methods that only redeclare members of java.lang.Object are left out.
                val isObjectMethod = when (member.c().b()) {
                    "equals" -> {
                        // Only equals taking a java.lang.Object parameter, and hashCode or
                        // toString with no parameters, count as Object members.
                        val parameterType = (x10.n_2.o0(member.g()) as g30.c0_2?)?.a
                        val classifierType = parameterType as? g30.p_2
                        if (classifierType == null) {
                            false
                        } else {
                            val classifier = classifierType.b
                            classifier is g30.n_2 && classifier.c().b() == "java.lang.Object"
                        }
                    }
                    "hashCode" -> (member.g() as List<*>).isEmpty()
                    "toString" -> (member.g() as List<*>).isEmpty()
                    else -> false
                }
                return !isObjectMethod
            }
            else -> {
                val scope = target as n30.j_2
                // Builds a new n30.p_2 from the scope, passing whether x is non-null.
                return n30.p_2(scope.y, scope, scope.t, scope.x != null, scope.Q)
            }
        }
    }
}
