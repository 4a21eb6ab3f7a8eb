/*
 * Implements a two-argument lambda whose body is picked by the integer d, with e and k_2 holding
 * the two captured values that each body casts to the type it needs. Most bodies take a Composer
 * and an Int of changed flags. The others take pointer data, an array slot to fill, a pair to
 * compare, or a measure scope with constraints. Case 9 builds a new x_2 with d set to 8, so the
 * content it hands to scope.v later runs the case-8 body with the lambda and the e0.u_2 scope it
 * captured. Case 17 and the default case both emit a layout node through the same fixed sequence
 * of ComposerImpl calls.
 */
package a0

import app.dispatch.f2_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import ui.d3_2
import app.material.TextComposables
import ui.l4_2
import ui.r2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * d selects the body in invoke; any value outside 0..21 reaches the else branch, which expects e
 * to be a String.
 */
class x_2(
    @JvmField val d: Int,
    @JvmField val e: Any?,
    @JvmField val k_2: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), functions.ComposableInvoker2 {

    /**
     * The third Int is dropped, and the remaining values are passed on in the order d, e, k_2.
     */
    constructor(e: Any?, k_2: Any?, unused: Int, d: Int) : this(d, e, k_2)

    /**
     * o and o1 are cast differently in each case, and a value of the wrong type throws
     * ClassCastException; bodies with nothing to return give Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Cases 10 and 19 compare the remembered slot with this value to tell an empty slot from a
        // stored lambda.
        val emptySlot = runtime.ComposerCompanion.Empty
        // This is the starting modifier for the layout bodies in case 17 and the default case.
        val baseModifier = ui.EmptyModifier.INSTANCE
        return when (d) {
            0 -> {
                val composer = o as Composer
                (o1 as Number).toInt()
                // o1 is cast to Number, but the flags passed on come from updateChangedFlags(1),
                // not from o1; cases 5, 15, 16 and 21 do the same.
                bi.e_2.d(e as Modifier, k_2 as Function1<*, *>, composer, app.dispatch.ComposerUtils.updateChangedFlags(1))
                Unit
            }

            1 -> {
                val change = o as f2.p_2
                // Only field a of o1 is kept, and it is sent only when the channel exists.
                val position = (o1 as s1.b_2).a
                // n60.k.z runs on every call; the channel step after it is skipped when T is null.
                n60.k.z(e as g2.c_2, change)
                val channel = (k_2 as b0.e0_2).T
                if (channel != null) {
                    channel.l(b0.s_2(position))
                }
                Unit
            }

            2 -> {
                o as Unit
                // Each call stores o1 at the counter's current value and then increments the
                // counter, so successive calls fill e in order: with d at 0 the element goes to
                // index 0 and the counter becomes 1. Once the counter reaches the array length,
                // the next store throws.
                val element = o1 as b20.h_2
                (e as Array<b20.j_2>)[(k_2 as kotlin.jvm.internal.x_2).d++] = element
                Unit
            }

            3 -> {
                val first = o as a30.k
                val second = o1 as a30.k
                // Returns a Boolean that is true only when o equals e and o1 equals k_2, both
                // compared with equals.
                first == (e as a30.b_2) && second == (k_2 as a30.b_2)
            }

            4 -> {
                val composer = o as Composer
                // When the low two bits of the flags equal 2 and impl.x() returns true, impl.K()
                // is called and the body returns Unit without running. The same check opens cases
                // 6, 7, 8, 10, 12, 13, 17 through 20 and the default case.
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                (e as d8.n_2).K.invoke(k_2 as c8.m_2, composer, 0)
                Unit
            }

            5 -> {
                val composer = o as Composer
                (o1 as Number).toInt()
                am.b_2.i(e as List<*>, k_2 as Collection<*>, composer, app.dispatch.ComposerUtils.updateChangedFlags(1))
                Unit
            }

            6 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // Both captured values are passed on with flags 0.
                android.support.v4.media.session.b_2.V(e as j1.c_2, k_2 as composable.ComposableLambda, composer, 0)
                Unit
            }

            7 -> {
                val composer = o as Composer
                val changed = (o1 as Number).toInt()
                // entry serves twice: its field e supplies the d8.h_2 whose y.h is called, and
                // entry itself is the second argument to that call.
                val entry = e as c8.m_2
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                (entry.e as d8.h_2).y.h(k_2 as y.g_2, entry, composer, 0)
                Unit
            }

            8 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                (e as composable.ComposableLambda).invoke(k_2 as e0.u_2, composer, 0)
                Unit
            }

            9 -> {
                val scope = o as j2.d1_2
                val constraints = (o1 as e3.a_2).a
                // boxScope joins this measure scope with the constraints. e then measures what
                // scope.v returns, and the result of that e call is this lambda's result.
                val boxScope = e0.u_2(scope, constraints)
                // Goes through the primary constructor, so d is 8, e is the content lambda and k_2
                // is boxScope, which routes the wrapped content to the case-8 body.
                val content = x_2(8, k_2 as composable.ComposableLambda, boxScope)
                // scope.v receives Unit and a ComposableLambda built from content with the key
                // -1945019079 and true.
                val measurables = scope.v(Unit, composable.ComposableLambda(content, -1945019079, true))
                (e as j2.i0_2).e(scope, measurables, constraints)
            }

            10 -> {
                val composer = o as Composer
                val changed = (o1 as Number).toInt()
                val itemFactory = e as h0.y_2
                val item = k_2 as h0.x_2
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // The provider is fetched from b on each call, so the index checks below run
                // against its current item count.
                val provider = itemFactory.b.invoke() as h0.a0_2
                var index = item.c
                val key = item.a
                // The cached index is stale when it is out of range or points at another key.
                if (index >= provider.b() || !provider.c(index).equals(key)) {
                    // provider.a looks the key up and returns -1 when it is absent, in which case
                    // item.c keeps its old value. Example: item.c is 5 while provider.b() is 3, so
                    // the key is looked up; if it is found at 1, item.c becomes 1 and index 1 is
                    // used.
                    index = provider.a(key)
                    if (index != -1) {
                        item.c = index
                    }
                }
                // Both branches open a group with their own key and close it with p(false), so
                // found and missing items leave differently keyed groups. Only the found branch
                // composes the item through mx.c_2.t.
                if (index != -1) {
                    val impl = composer as app.dispatch.ComposerImpl
                    impl.Q(-660479623)
                    mx.c_2.t(provider, itemFactory.a, index, item.a, impl, 0)
                    impl.p(false)
                } else {
                    val impl = composer as app.dispatch.ComposerImpl
                    impl.Q(-660272047)
                    impl.p(false)
                }
                val impl = composer as app.dispatch.ComposerImpl
                // The z20.n_2 lambda is rebuilt only when impl.h(item) reports a change or the
                // slot is still empty, and a0 stores it so later passes reuse the same instance.
                val itemChanged = impl.h(item)
                var cached = impl.G()
                if (itemChanged || cached === emptySlot) {
                    cached = z20.n_2(1, item)
                    impl.a0(cached)
                }
                // This runs after the item group whether or not the key was found, and passes the
                // key and the remembered lambda.
                app.dispatch.ComposerUtils.d(key, cached as Function1<*, *>, impl)
                Unit
            }

            11 -> {
                val scope = o as j2.d1_2
                val constraints = (o1 as e3.a_2).a
                // itemScope combines the e factory with this measure scope. It is handed to k_2
                // with the constraints rewrapped in e3.a_2, and a result that is not a j2.j0_2
                // throws on the cast.
                val itemScope = h0.d0_2(e as h0.y_2, scope)
                (k_2 as functions.ComposableInvoker2).invoke(itemScope, e3.a_2(constraints)) as j2.j0_2
            }

            12 -> {
                val composer = o as Composer
                val changed = (o1 as Number).toInt()
                val factory = e as h0.w0_2
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // The holder from rm.t1_2.Y is written into factory.b before k_2 runs, so it is
                // already set when k_2 is invoked with factory.
                val holder = rm.t1_2.Y(composer)
                factory.b.setValue(holder)
                (k_2 as composable.ComposableLambda).invoke(factory, composer, 0)
                Unit
            }

            13 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // active is read from state f of e on every call and decides whether content is
                // invoked below.
                val active = (e as j2.w_2).f.getValue() as Boolean
                val content = k_2 as functions.ComposableInvoker2
                val impl = composer as app.dispatch.ComposerImpl
                // impl.T receives active first, then impl.g(active) gives the flag that later
                // chooses between impl.J() and the reader-range path.
                impl.T(active)
                val activeChanged = impl.g(active)
                // The group opened here is closed by the first p(false) after the branch.
                impl.Q(-869707859)
                if (active) {
                    content.invoke(impl, 0)
                } else {
                    // When k_2 is nonzero, app.dispatch.ComposerUtils.x is called. If that returns, a
                    // NullPointerException is thrown.
                    if (impl.k_2 != 0) {
                        app.dispatch.ComposerUtils.x("No nodes can be emitted before calling dactivateToEndGroup")
                        throw NullPointerException()
                    }
                    // The inactive path acts only when impl.O is false. With active unchanged it
                    // calls impl.J(). After a change it passes the reader range g..h to app.dispatch.ComposerUtils.r
                    // and then calls impl.F.m().
                    if (!impl.O) {
                        if (!activeChanged) {
                            impl.J()
                        } else {
                            val reader: f2_2 = impl.F
                            // start and end are read from the reader before impl.F.m() runs at the
                            // end of this branch.
                            val start = reader.g
                            val end = reader.h
                            val changeList = impl.L
                            changeList.d(false)
                            changeList.b.a.k0(b1.f_2.c)
                            app.dispatch.ComposerUtils.r(start, end, impl.r)
                            impl.F.m()
                        }
                    }
                }
                impl.p(false)
                // When impl.x is set and reader position i has reached impl.y, y is reset to -1
                // and x is cleared, before the last p(false).
                if (impl.x && impl.F.i == impl.y) {
                    impl.y = -1
                    impl.x = false
                }
                impl.p(false)
                Unit
            }

            14 -> {
                val composer = o as Composer
                (o1 as Number).toInt()
                // This body passes flags from updateChangedFlags(7) rather than 1.
                mx.c_2.e(e as LifecycleOwner, k_2 as Function1<*, *>, composer, app.dispatch.ComposerUtils.updateChangedFlags(7))
                Unit
            }

            15 -> {
                val composer = o as Composer
                (o1 as Number).toInt()
                // The m2.u_2 in e is passed along with the k_2 content.
                AndroidCompositionLocals_androidKt.a(e as m2.u_2, k_2 as functions.ComposableInvoker2, composer, app.dispatch.ComposerUtils.updateChangedFlags(1))
                Unit
            }

            16 -> {
                val composer = o as Composer
                (o1 as Number).toInt()
                ph.j_2.f(e as ui.e_2, k_2 as Lifecycle.Event, composer, app.dispatch.ComposerUtils.updateChangedFlags(1))
                Unit
            }

            17 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // c_2.a is applied to the empty modifier with v0.t_2.c and v0.t_2.d, then a_2.i
                // adds the padding values from e.
                val modifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.a(baseModifier, v0.t_2.c, v0.t_2.d),
                    e as PaddingValues
                )
                val arrangement = layout.Arrangements.e
                val alignment = ui.Alignments.centerVertically
                val content = k_2 as composable.ComposableLambda
                // The row measure policy is built from arrangement e and centerVertically, with 54
                // as the flags argument.
                val measurePolicy = app.layout.RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, 54)
                val impl = composer as app.dispatch.ComposerImpl
                // The composite key hash and the current locals are read before impl.U() starts
                // the node.
                val hash = impl.P
                val locals = impl.m()
                val materialized = ui.ComposedModifiers.materialize(composer, modifier)
                val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
                // Exactly one of impl.l(nodeFactory) or impl.d0() runs, depending on impl.O,
                // before the app.dispatch.ComposerUtils.updateNode calls.
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composer, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composer, locals, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                // The hash setter runs when impl.O is true or the stored slot value differs from
                // hash; otherwise the node keeps its hash.
                if (impl.O || impl.G() != hash) {
                    sx.c_2.p(hash, impl, hash, setHash)
                }
                app.dispatch.ComposerUtils.updateNode(composer, materialized, node.ComposeUiNodeSetters.setModifier)
                // Content runs inside the node, before p(true) closes it, and receives e0.n1_2.a
                // and flags 6.
                content.invoke(e0.n1_2.a, composer, 6)
                impl.p(true)
                Unit
            }

            18 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // Field j of the l4_2 in e is passed with the content, using flags 0.
                TextComposables.a((e as l4_2).j, k_2 as composable.ComposableLambda, composer, 0)
                Unit
            }

            19 -> {
                val composer = o as Composer
                val changed = (o1 as Number).toInt()
                val tabState = e as State<Any?>
                if ((changed and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // The node is tagged "indicator" before the graphics layer lambda is applied.
                val layoutModifier = androidx.compose.ui.layout.a_2.c("indicator")
                val impl = composer as app.dispatch.ComposerImpl
                // The v0.o1_2 lambda is rebuilt only when impl.f(tabState) reports a change or the
                // slot is empty, in the same pattern as case 10.
                val stateChanged = impl.f(tabState)
                var cached = impl.G()
                if (stateChanged || cached === emptySlot) {
                    cached = v0.o1_2(tabState, 0)
                    impl.a0(cached)
                }
                val graphicsModifier = androidx.compose.ui.graphics.a_2.a(layoutModifier, cached as Function1<*, *>)
                val color = (k_2 as v0.l1_2).c
                z0.k.a
                // The modifier, the color c from k_2 and d3_2.a(5, impl) go to a_2.b, and the
                // result is the only modifier passed to e0.o_2.a, with flags 0.
                e0.o_2.a(androidx.compose.foundation.a_2.b(graphicsModifier, color, d3_2.a(5, impl)), impl, 0)
                Unit
            }

            20 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // Tags the node "indicatorRipple", applies shape e with ph.o_2.l, then passes k_2
                // and r2_2.c(false, 0.0f, 0L, composer, 0, 7) to c_2.a.
                e0.o_2.a(
                    androidx.compose.foundation.c_2.a(
                        ph.o_2.l(androidx.compose.ui.layout.a_2.c("indicatorRipple"), e as Shape),
                        k_2 as y0.q_2,
                        r2_2.c(false, 0.0f, 0L, composer, 0, 7)
                    ),
                    composer,
                    0
                )
                Unit
            }

            21 -> {
                val composer = o as Composer
                (o1 as Number).toInt()
                TextComposables.a(e as TextStyle, k_2 as functions.ComposableInvoker2, composer, app.dispatch.ComposerUtils.updateChangedFlags(1))
                Unit
            }

            else -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 3) == 2) {
                    val impl = composer as app.dispatch.ComposerImpl
                    if (impl.x()) {
                        impl.K()
                        return Unit
                    }
                }
                // e must be a String here, because its value picks the insets.
                val name = e as String
                val insets: e0.u1_2
                // Each branch opens a group with its own key and closes it before insets is used,
                // so a different name leaves a different group at this spot.
                if (name == "NavigationBar") {
                    val impl = composer as app.dispatch.ComposerImpl
                    impl.Q(913590455)
                    v0.k1_2.a
                    e0.v1_2.u
                    val systemInsets = e0.s0.e(impl).g
                    // Insets come from e0.s0.e(impl).g and are narrowed twice by e0.a1_2 with the
                    // masks shown.
                    val limited = e0.a1_2(systemInsets, 0xf or 0x20)
                    insets = e0.a1_2(limited, 32)
                    impl.p(false)
                } else if (name == "NavigationRail") {
                    val impl = composer as app.dispatch.ComposerImpl
                    impl.Q(913595734)
                    e0.v1_2.u
                    val systemInsets = e0.s0.e(impl).g
                    val limited = e0.a1_2(systemInsets, 0x30 or 9)
                    val sides = e0.a1_2(limited, 9)
                    impl.p(false)
                    insets = sides
                } else if (name == "NavigationDrawer") {
                    val impl = composer as app.dispatch.ComposerImpl
                    impl.Q(913600790)
                    // The drawer branch starts from v0.x0_2.a(impl) and narrows it once with 9.
                    val drawerInsets = v0.x0_2.a(impl)
                    val sides = e0.a1_2(drawerInsets, 9)
                    impl.p(false)
                    insets = sides
                } else {
                    val impl = composer as app.dispatch.ComposerImpl
                    impl.Q(913602887)
                    impl.p(false)
                    // Any other name gets x0.g_2.a, with an empty group.
                    insets = x0.g_2.a
                }
                e0.z1_2.a
                // The insets reach the node through e0.x1_2, wrapped by ComposedModifiers.a on the
                // empty modifier.
                val modifier = ui.ComposedModifiers.a(baseModifier, e0.x1_2(insets, 0))
                val content = k_2 as composable.ComposableLambda
                // The measure policy comes from e0.o_2.e with ui.Alignments.d and false.
                val measurePolicy = e0.o_2.e(ui.Alignments.d, false)
                val impl = composer as app.dispatch.ComposerImpl
                val hash = impl.P
                val locals = impl.m()
                val materialized = ui.ComposedModifiers.materialize(composer, modifier)
                val nodeFactory = node.ComposeUiNodeSetters.nodeConstructor
                // Node emission follows the same order as case 17: U, then l or d0 depending on
                // impl.O, then the updateNode calls, the content, and p(true).
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                app.dispatch.ComposerUtils.updateNode(composer, measurePolicy, node.ComposeUiNodeSetters.setMeasurePolicy)
                app.dispatch.ComposerUtils.updateNode(composer, locals, node.ComposeUiNodeSetters.setResolvedCompositionLocals)
                val setHash = node.ComposeUiNodeSetters.setCompositeKeyHash
                if (impl.O || impl.G() != hash) {
                    sx.c_2.p(hash, impl, hash, setHash)
                }
                app.dispatch.ComposerUtils.updateNode(composer, materialized, node.ComposeUiNodeSetters.setModifier)
                // Unlike case 17, content here is invoked with only the composer and flags 0.
                content.invoke(composer, 0)
                impl.p(true)
                Unit
            }
        }
    }
}
