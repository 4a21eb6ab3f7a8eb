// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package a0

import app.dispatch.q2_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telvidor.main.main.screens.MainNamViewModel
import java.io.Closeable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * Several suspend blocks sharing one class; [id] selects which body runs.
 */
class b_2(
    @JvmField val receiver2: Any?,
    continuation: Continuation<*>?,
    @JvmField val id: Int
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Position in the state machine: 0 before the first run, 1 after the first suspending call has
     * been started, and 2 only for id 26, which has a second call. invokeSuspend rejects any other
     * value with an IllegalStateException, so this field must only be written from inside
     * invokeSuspend.
     */
    @JvmField
    var label: Int = 0

    /**
     * The first captured value, or the first argument handed to invoke for ids whose create copies
     * that argument in. Ids 16 and 27 also write to it at run time, to keep a value across a
     * suspension.
     */
    @JvmField
    var receiver1: Any? = null

    /**
     * Takes the continuation second and receiver2 third, unlike the other constructors. The ids 11
     * and 14 branches of create use this order.
     */
    constructor(
        receiver1: Any?,
        continuation: Continuation<*>?,
        receiver2: xv.m_2,
        id: Int
    ) : this(receiver2, continuation, id) {
        this.receiver1 = receiver1
    }

    /**
     * Captures two values at once; most two-value ids in create and the nested id-19 block built
     * by id 20 use this constructor.
     */
    constructor(
        receiver1: Any?,
        receiver2: Any?,
        continuation: Continuation<*>?,
        id: Int
    ) : this(receiver2, continuation, id) {
        this.receiver1 = receiver1
    }

    /**
     * Each call builds a new instance with label 0 and the same id, so one instance can be run
     * many times without reusing state. Ids that copy both receivers ignore value, while ids that
     * use the also block copy only receiver2 and put value into receiver1. Id 27 copies only
     * receiver2 and leaves receiver1 null until invokeSuspend sets it.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        // Any id not listed, such as 35 or -1, falls to the else branch and yields an instance
        // with id 29, so such an id runs the id-29 body from then on. A receiver of the wrong type
        // fails here with a ClassCastException, before any body runs.
        return when (this.id) {
            0 -> b_2(this.receiver1 as d0.j_2, this.receiver2 as HoverInteraction.Enter, continuation, 0)
            1 -> b_2(this.receiver1 as d0.j_2, this.receiver2 as HoverInteraction.Exit, continuation, 1)
            // The first invoke argument becomes receiver1 of the new instance, so that argument
            // can differ on every call while receiver2 stays the captured value.
            2 -> b_2(this.receiver2 as g_2, continuation, 2).also {
                it.receiver1 = value
            }

            3 -> b_2(this.receiver2 as k, continuation, 3).also {
                it.receiver1 = value
            }

            4 -> b_2(this.receiver1 as i50.j_2, this.receiver2 as a1.p1_2, continuation, 4)
            5 -> b_2(this.receiver1 as i50.j_2, this.receiver2 as h50.r_2, continuation, 5)
            6 -> b_2(this.receiver2 as Function2<*, *, *>, continuation, 6).also {
                it.receiver1 = value
            }

            7 -> b_2(this.receiver1 as b0.m_2, this.receiver2 as n0_2, continuation, 7)
            8 -> b_2(this.receiver2 as b0.e0_2, continuation, 8).also {
                it.receiver1 = value
            }

            9 -> b_2(this.receiver1 as i50.j_2, this.receiver2 as MutableState, continuation, 9)
            10 -> b_2(this.receiver1 as String, this.receiver2 as ak.b_2, continuation, 10)
            // Ids 11 and 14 pass receiver1 without a cast, so a non-String value fails only when
            // the body runs its String cast, not here.
            11 -> b_2(this.receiver1, continuation, this.receiver2 as aw.f_2, 11)
            12 -> b_2(this.receiver1 as d0.i_2, this.receiver2 as MutableState, continuation, 12)
            13 -> b_2(this.receiver2 as dz.a_2, continuation, 13).also {
                it.receiver1 = value
            }

            14 -> b_2(this.receiver1, continuation, this.receiver2 as aw.f_2, 14)
            15 -> b_2(this.receiver1 as ez.c_2, this.receiver2 as oz.e_2, continuation, 15)
            16 -> b_2(this.receiver2 as fb.j_2, continuation, 16).also {
                it.receiver1 = value
            }

            17 -> b_2(this.receiver2 as tz.e_2, continuation, 17).also {
                it.receiver1 = value
            }

            18 -> b_2(this.receiver1 as h8.a_2, this.receiver2 as Uri, continuation, 18)
            19 -> b_2(this.receiver1 as f2.b0_2, this.receiver2 as PagerState, continuation, 19)
            20 -> b_2(this.receiver2 as PagerState, continuation, 20).also {
                it.receiver1 = value
            }

            21 -> b_2(this.receiver1 as j0.c_2, this.receiver2 as m_2, continuation, 21)
            22 -> b_2(this.receiver2 as j50.e_2, continuation, 22).also {
                it.receiver1 = value
            }

            23 -> b_2(this.receiver2 as j50.f_2, continuation, 23).also {
                it.receiver1 = value
            }

            24 -> b_2(this.receiver1 as i50.j_2, this.receiver2 as j50.z_2, continuation, 24)
            25 -> b_2(this.receiver2 as FlowCollector, continuation, 25).also {
                it.receiver1 = value
            }

            26 -> b_2(this.receiver1 as w1_2, this.receiver2 as a1.g1_2, continuation, 26)
            // The view model is stored only as receiver2. Its body later copies it into receiver1
            // before suspending.
            27 -> b_2(this.receiver2 as MainNamViewModel, continuation, 27)
            28 -> b_2(this.receiver1 as MainNamViewModel, this.receiver2 as Context, continuation, 28)
            else -> b_2(this.receiver1 as jy.f_2, this.receiver2 as ty.h_2, continuation, 29)
        }
    }

    /**
     * p2 must be the caller's continuation; a non-Continuation fails the cast. The
     * Result.success(Unit) passed in only sets up the first run, whose getOrThrow discards it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as b_2).invokeSuspend(Result.success(Unit))
    }

    /**
     * Every branch follows the same pattern. On label 0 it sets label, makes the call and returns
     * COROUTINE_SUSPENDED if the callee suspended. On a later resume it takes the branch for the
     * stored label. Any exception in result is rethrown there by getOrThrow.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.id) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                // A nonzero label means this is a resume after the call below suspended. Only 1 is
                // valid for this id, and any other value throws.
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    // On the first run result is always success(Unit), so this only rethrows when
                    // the coroutine was started with a failure.
                    result.getOrThrow()
                    val target = this.receiver1 as d0.j_2
                    val argument = this.receiver2 as HoverInteraction.Enter
                    // The label is set before the call so that, if the callee suspends and later
                    // resumes this continuation, the resume branch runs instead of repeating the
                    // call.
                    this.label = 1
                    // An identity check against the sentinel: any other return value means the
                    // call finished without suspending, and the body goes straight on to return
                    // Unit.
                    if (target.b(argument, this) === suspended) {
                        return suspended
                    }
                }
                // Both the direct finish and the resumed finish end here, so the body's result is
                // Unit whatever the called method returned.
                return Unit
            }

            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // This is the same as id 0, except that receiver2 is cast to
                    // HoverInteraction.Exit instead of Enter.
                    val target = this.receiver1 as d0.j_2
                    val argument = this.receiver2 as HoverInteraction.Exit
                    this.label = 1
                    if (target.b(argument, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // receiver1 here is the first invoke argument, copied in by create, so each
                    // invoke can supply a different f2.b0_2.
                    val pointerScope = this.receiver1 as f2.b0_2
                    val target = this.receiver2 as g_2
                    this.label = 1
                    if (target.P0(pointerScope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = this.receiver1 as f2.b0_2
                    // A new i_2 wrapper around the captured k is built on each run and passed with
                    // the invoke argument to ci.e_2.A.
                    val block = i_2(this.receiver2 as k, null, 0)
                    this.label = 1
                    if (ci.e_2.A(pointerScope, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = this.receiver1 as i50.j_2
                    // The q2_2 wrapper is built from receiver2 on each run, so no wrapper is
                    // shared between runs.
                    val collector = q2_2(this.receiver2 as a1.p1_2, 1)
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = this.receiver1 as i50.j_2
                    // The same shape as id 4, but the wrapper is androidx.lifecycle.i_2 with
                    // selector 0 around an h50.r_2. Id 9 uses selector 1 with a MutableState.
                    val collector = androidx.lifecycle.i_2(0, this.receiver2 as h50.r_2)
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            6 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The captured two-argument function gets the invoke argument and this
                    // instance as its continuation, so its suspension and resume come back through
                    // this state machine.
                    val scope = this.receiver1 as CoroutineScope
                    val block = this.receiver2 as Function2<Any?, Any?, Any?>
                    this.label = 1
                    if (block.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val owner = this.receiver1 as b0.m_2
                    // Both fields are read from the owner when the body runs, not when create
                    // runs, so the call uses their current values.
                    val mutex = owner.c
                    val ownerScope = owner.b
                    val argument = this.receiver2 as n0_2
                    this.label = 1
                    if (f50.g0_2.j(m1_2(i1_2.UserInput, mutex, argument, ownerScope, null), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = this.receiver1 as f2.b0_2
                    // A new g2.c_2 is created per run. The same instance goes to three of the
                    // helpers below, so they share one tracker only within this run.
                    val tracker = g2.c_2()
                    val owner = this.receiver2 as b0.e0_2
                    // The leading integers in these helper constructors select behaviour inside
                    // those helpers and are passed through unchanged.
                    val ownerTrackerAction = y_2(2, owner, tracker)
                    val trackerOwnerAction = r_2(8, tracker, owner)
                    val ownerAction = b0.z_2(owner, 0)
                    val ownerCheck = b0.z_2(owner, 1)
                    val trackerAction = x_2(1, tracker, owner)
                    val block = b0.y_2(
                        owner,
                        pointerScope,
                        ownerTrackerAction,
                        trackerOwnerAction,
                        ownerAction,
                        ownerCheck,
                        trackerAction,
                        null
                    )
                    this.label = 1
                    if (f50.g0_2.j(block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = this.receiver1 as i50.j_2
                    // The same as id 5, with selector 1 and a MutableState as the wrapped value.
                    val collector = androidx.lifecycle.i_2(1, this.receiver2 as MutableState)
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            10 -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Unlike the Unit-returning ids, this body returns the awaited value itself,
                    // so the invoke caller receives what the called method produced.
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val dispatcher = f50.p0_2.c
                val block = androidx.lifecycle.r_2(this.receiver1 as String, this.receiver2 as ak.b_2, null, 2)
                this.label = 1
                // The result of f50.g0_2.I is returned as is: either the sentinel, when it
                // suspends, or the finished value.
                return f50.g0_2.I(dispatcher, block, this)
            }

            11 -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return result.getOrThrow()
                }
                result.getOrThrow()
                // Kotlin's lowercase() uses the invariant root locale, so "AbC" becomes "abc" on
                // every device before it is passed to w30.g_2.c.
                val name = (this.receiver1 as String).lowercase()
                val key = w30.g_2.c(name)
                // The chain of casts must hold at run time. If receiver2's b is not a kh.z1_2, or
                // its r is not an av.b_2, the body throws ClassCastException before the label
                // changes.
                val repository: av.i_2 = ((this.receiver2 as aw.f_2).b as kh.z1_2).r as av.b_2
                val tag = kr.k.m(qs.m_2.d)
                this.label = 1
                // The repository's result is returned directly, as the body's value or as the
                // sentinel. On resume it comes back through the label-1 branch.
                return repository.e(key, tag, true, this)
            }

            12 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // A fresh list per run. The collector accumulates into it alongside the
                    // MutableState value.
                    val items = ArrayList<Any?>()
                    // a() is called on every run, so each run gets whatever flow object d0.i_2
                    // returns at that moment.
                    val flow = (this.receiver1 as d0.i_2).a()
                    val collector = ax.s_2(2, items, this.receiver2 as MutableState)
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            13 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val writerScope = this.receiver1 as io.ktor.utils.io.w_2
                    // receiver2 is reached through dz.a_2's field a, which must be a tz.a_2; its
                    // own a is invoked with the writer scope's d and this continuation.
                    val body = (this.receiver2 as dz.a_2).a as tz.a_2
                    val channel = writerScope.d
                    this.label = 1
                    if (body.a.invoke(channel, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            14 -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return result.getOrThrow()
                }
                result.getOrThrow()
                // Identical to id 11, including the root-locale lowercasing and the cast chain.
                val name = (this.receiver1 as String).lowercase()
                val key = w30.g_2.c(name)
                val repository: av.i_2 = ((this.receiver2 as aw.f_2).b as kh.z1_2).r as av.b_2
                val tag = kr.k.m(qs.m_2.d)
                this.label = 1
                return repository.e(key, tag, true, this)
            }

            15 -> {
                val engine: CoroutineScope = this.receiver1 as ez.c_2
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return result.getOrThrow()
                }
                result.getOrThrow()
                // Checked before any suspension. If the lookup yields no Job, or the Job's b()
                // returns false, the body throws a30.w_2 with the message "Client already closed"
                // and the request is never passed on.
                val job = engine.a().Z(f50.h1_2.d) as Job?
                if (job == null || !job.b()) {
                    throw a30.w_2("Client already closed", 2)
                }
                val request = this.receiver2 as oz.e_2
                this.label = 1
                // The same object captured as ez.c_2 must also be an fz.h_2, or this cast throws.
                // The call's result is returned as the body's value.
                return (engine as fz.h_2).b(request, this)
            }

            16 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                var failure: Throwable? = null
                val closeable: Closeable?
                if (state == 0) {
                    result.getOrThrow()
                    val scope = this.receiver1 as CoroutineScope
                    val owner = this.receiver2 as fb.j_2
                    closeable = owner.h
                    try {
                        // Stored in receiver1 before the call may suspend, because locals are lost
                        // on suspension and the resume branch must still be able to close it.
                        this.receiver1 = closeable
                        this.label = 1
                        if (fb.j_2.b(owner, scope, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // A failure thrown directly by the call is held rather than rethrown, so
                        // the close below still runs first.
                        failure = e
                    }
                } else {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, the closeable is read back from receiver1, and a failure carried
                    // in result is held the same way.
                    closeable = this.receiver1 as Closeable?
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Close runs on the finished, resumed and failed paths, but not when the call
                // returns the sentinel, because that return leaves the body before this point.
                if (closeable != null) {
                    try {
                        closeable.close()
                    } catch (e: Throwable) {
                        // A close failure becomes the thrown error only when nothing failed
                        // before. Otherwise it is attached to the earlier failure as suppressed,
                        // so a call error A with a close error B throws A with B suppressed.
                        if (failure == null) {
                            failure = e
                        } else {
                            failure.addSuppressed(e)
                        }
                    }
                }
                // Rethrows after closing, so the caller sees the first failure, not Unit.
                if (failure != null) {
                    throw failure
                }
                return Unit
            }

            17 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val writerScope = this.receiver1 as io.ktor.utils.io.w_2
                    // Unlike id 13, receiver2 itself must be the tz.a_2, with no intermediate
                    // field.
                    val body = (this.receiver2 as tz.e_2) as tz.a_2
                    val channel = writerScope.d
                    this.label = 1
                    if (body.a.invoke(channel, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            18 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The loader is the field a of the captured h8.a_2, read on each run; its d
                    // receives the captured Uri.
                    val loader = (this.receiver1 as h8.a_2).a
                    val uri = this.receiver2 as Uri
                    this.label = 1
                    if (loader.d(uri, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            19 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = this.receiver1 as f2.b0_2
                    // A new i0.g_2 around the captured PagerState is built on each run and passed
                    // with the invoke argument to ci.e_2.A.
                    val block = i0.g_2(this.receiver2 as PagerState, null)
                    this.label = 1
                    if (ci.e_2.A(pointerScope, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            20 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val pointerScope = this.receiver1 as f2.b0_2
                    // Builds a nested instance with id 19 that carries this run's f2.b0_2 and the
                    // PagerState, with no continuation; f50.g0_2.j receives it as its block.
                    val block = b_2(pointerScope, this.receiver2 as PagerState, null, 19)
                    this.label = 1
                    if (f50.g0_2.j(block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            21 -> {
                // Read once before the state check, so the resume branch also has it, although
                // only the first run uses it.
                val node: Modifier.Node = this.receiver1 as j0.c_2
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // If node.M is false, the body returns Unit without calling anything and label
                    // stays 0.
                    if (node.M) {
                        var handler: j0.a_2?
                        if (!node.d.M) {
                            handler = null
                        } else {
                            // Lookup under the key j0.c_2.P on the node. When it yields null, a
                            // j0.d_2 built from the node is used instead, so once node.d.M is true
                            // a handler is always present.
                            handler = l2.f_2.j(node, j0.c_2.P) as j0.a_2?
                            if (handler == null) {
                                handler = j0.d_2(node)
                            }
                        }
                        if (handler != null) {
                            // The coordinator is looked up from the node right before the call, so
                            // the call uses the node's current coordinator.
                            val coordinator = l2.f_2.u(node)
                            val argument = this.receiver2 as m_2
                            this.label = 1
                            if (handler.m0(coordinator, argument, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                }
                return Unit
            }

            22 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Here receiver1 is the argument and receiver2 is the target: the j50.e_2
                    // calls g with the h50.r_2.
                    val producer = this.receiver1 as h50.r_2
                    val channelFlow = this.receiver2 as j50.e_2
                    this.label = 1
                    if (channelFlow.g(producer, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            23 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The invoke argument, a FlowCollector, goes to the captured j50.f_2's k.
                    val collector = this.receiver1 as FlowCollector
                    val operator = this.receiver2 as j50.f_2
                    this.label = 1
                    if (operator.k(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            24 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = this.receiver1 as i50.j_2
                    // Both values are captured, and no wrapper is built; receiver2 is passed as
                    // is.
                    val collector = this.receiver2 as j50.z_2
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            25 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The invoke argument is the item, and the captured FlowCollector's a receives
                    // it.
                    val item = this.receiver1
                    val collector = this.receiver2 as FlowCollector
                    this.label = 1
                    if (collector.a(item, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            26 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                // This id has two calls in sequence, so label 1 resumes after the first and label
                // 2 after the second. Only a label above 2 throws.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // A resume after the second call finishes the body at once, with no third
                        // step.
                        result.getOrThrow()
                        return Unit
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    this.label = 1
                    // The first call gets the constant 300L; if it suspends, the resume at label 1
                    // falls through to the code below.
                    if (f50.g0_2.k(300L, this) === suspended) {
                        return suspended
                    }
                }
                // This step runs both after a direct finish of the first call and after its
                // resume, so the receivers are read only after that wait.
                val scrollState = this.receiver1 as w1_2
                val target = (this.receiver2 as a1.g1_2).l()
                this.label = 2
                // The second argument is a difference, receiver2's l() minus scrollState.a.l().
                // For values 500 and 320 it is 180, and equal values give 0.
                if (ck.f_2.P(scrollState, target - scrollState.a.l(), this) === suspended) {
                    return suspended
                }
                return Unit
            }

            27 -> {
                // On the first run the view model comes from receiver2. On resume it is replaced
                // by the copy kept in receiver1.
                var viewModel = this.receiver2 as MainNamViewModel
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Restored from receiver1, which the first run set before suspending.
                    viewModel = this.receiver1 as MainNamViewModel
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val environment = viewModel.currentState().selectedEnvironment
                    // Without a selected environment nothing is stored and no restart happens;
                    // label stays 0.
                    if (environment == null) {
                        return Unit
                    }
                    // The write happens before the wait, so the stored value is already in place
                    // when the process later ends.
                    viewModel.settingsRepository.preferences.storage.putString("environment_type", environment.type)
                    // Kept in receiver1 so the resume branch can reach the view model after
                    // suspension.
                    this.receiver1 = viewModel
                    this.label = 1
                    if (f50.g0_2.k(200L, this) === suspended) {
                        return suspended
                    }
                }
                // Relaunch the app's launcher activity and end the current process.
                val context = viewModel.contextHolder.context
                // The !! throws a NullPointerException if the package has no launcher entry, and
                // that happens before anything is started.
                val launchIntentForPackage = context.packageManager
                    .getLaunchIntentForPackage(context.packageName)!!
                // makeRestartActivityTask builds an intent that starts the component as the root
                // of a fresh task, clearing the existing one.
                context.startActivity(Intent.makeRestartActivityTask(launchIntentForPackage.component))
                // Ends the process with status 0, so the Unit return below is reached only if exit
                // does not stop the thread.
                Runtime.getRuntime().exit(0)
                return Unit
            }

            28 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // appActions is read from the captured view model on each run and passed with
                    // the captured Context into a new kr.p_2 with selector 19.
                    val actions = (this.receiver1 as MainNamViewModel).appActions
                    val context = this.receiver2 as Context
                    this.label = 1
                    if (f50.g0_2.j(kr.p_2(actions, context, null, 19), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                val suspended = COROUTINE_SUSPENDED
                val state = this.label
                val outcome: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, the value delivered to the continuation is the outcome, or
                    // getOrThrow rethrows its failure.
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val client = this.receiver1 as jy.f_2
                    val request = this.receiver2 as ty.h_2
                    this.label = 1
                    // The returned value is kept, because unlike most ids this one inspects the
                    // result after it arrives.
                    outcome = jy.f_2.a(client, request, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val response = outcome as ty.j_2
                // A ty.c_2 outcome is turned into an exception by throwing its c. Any other ty.j_2
                // ends the body with Unit, and a non-ty.j_2 outcome fails the cast above.
                if (response is ty.c_2) {
                    throw response.c
                }
                return Unit
            }
        }
    }
}
