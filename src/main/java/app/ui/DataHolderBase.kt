/*
 * Wraps one untyped data field that many interface methods read by casting it to the shape they
 * expect. Those shapes are a map from names to string lists, an ArrayList of strings, an
 * ArrayDeque pool, an f1_2 whose fields the accessors return, or a single value checked for null.
 * Which constructor ran decides what data holds, and calling a method that expects another shape
 * fails with a cast error. Null arguments to two constructors, and null results from two getters,
 * raise errors through the companion's reporting functions.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import android.content.Context
import java.util.ArrayDeque
import java.util.Collections
import app.events.internal.b4_2
import app.events.internal.c1_2
import app.events.internal.f1_2
import app.events.internal.m0_2
import app.events.internal.r1_2
import app.events.internal.w0_2

/**
 * Subclasses supply the abstract members. Each open member here assumes data already has the shape
 * it casts to.
 */
abstract class DataHolderBase : b30.a_2, k40.d_2, r1_2, s30.m_2, xz.m_2 {

    /**
     * The only state. It stays null after the no-argument constructor, so any method that casts it
     * to a non-null type then fails.
     */
    @JvmField
    var data: Any? = null

    constructor(data: Any?) {
        this.data = data
    }

    constructor(data: List<*>?, source: hq.b_2?) {
        this.data = data
    }

    /**
     * kind picks the starting container. 7 gives an empty ArrayList for U and n, 13 gives a
     * mutable state starting at false, and any unlisted kind gives an ArrayDeque with initial
     * capacity 20 for recycle.
     */
    constructor(kind: Int) {
        when (kind) {
            7 -> {
                data = ArrayList<String>()
            }

            9 -> {
                data = xz.f_2()
            }

            11 -> {
                data = x10.k()
            }

            13 -> {
                data = app.dispatch.ComposerUtils.mutableStateOf(false, a1.x0_2.q)
            }

            else -> {
                val chars = ih.l.a
                data = ArrayDeque<Any?>(20)
            }
        }
    }

    constructor(data: f1_2) {
        uj.v_2.h(data)
        this.data = data
    }

    /**
     * A null argument goes to reportNullAnnotations(0), which always throws
     * IllegalArgumentException itself, so the NullPointerException after it is never reached.
     */
    constructor(data: b30.h_2?) {
        if (data == null) {
            reportNullAnnotations(0)
            throw NullPointerException()
        }
        this.data = data
    }

    /**
     * A null argument goes to reportNullReceiver(0), which throws IllegalArgumentException before
     * the NullPointerException line.
     */
    constructor(data: q40.v_2?) {
        if (data == null) {
            reportNullReceiver(0)
            throw NullPointerException()
        }
        this.data = data
    }

    constructor()

    override fun A0(value: e40.f_2?) {}

    open fun appendAll(stringValues: xz.l) {
        stringValues.r(a1.w1_2(26, this))
    }

    abstract fun accept(value: s9.i_2?)

    /**
     * Returns the existing list for name, or creates one, runs validateName and stores it.
     * validateName runs only on first insertion and before the put, so an override that throws
     * leaves the map unchanged.
     */
    open fun ensureList(name: String): MutableList<String> {
        val values = data as MutableMap<String, MutableList<String>>
        var list = values[name]
        if (list == null) {
            list = ArrayList()
            validateName(name)
            values[name] = list
        }
        return list
    }

    /**
     * Returns null when q finds no list for name. Otherwise the result is whatever x10.n_2.U
     * derives from that list.
     */
    open fun get(name: String): String? {
        val list = q(name)
        if (list != null) {
            return x10.n_2.U(list) as String?
        }
        return null
    }

    abstract fun describe(): String?

    abstract fun createValue(): Any?

    open fun unsupportedMessage(): String? {
        return fo.a_2.e(data as String?, " is not supported by this YubiKey")
    }

    abstract fun buildResult(): Any?

    abstract fun matches(value: nx.a_2?): Boolean

    /**
     * For example, at size 19 the key is added, bringing the pool to 20, and at size 20 it is
     * silently dropped. ArrayDeque rejects null, so recycle(null) throws NullPointerException
     * while the pool has room.
     */
    open fun recycle(key: pg.g_2?) {
        val pool = data as ArrayDeque<Any?>
        // the pool keeps at most 20 entries
        if (pool.size < 20) {
            pool.offer(key)
        }
    }

    abstract fun onItem(value: Any?)

    abstract fun bind(value: z.m1_2?)

    abstract fun release()

    open fun validateName(name: String) {
    }

    /**
     * Values that are not strings are ignored. Strings are appended in call order to the list that
     * n later copies.
     */
    override fun U(value: Any?) {
        if (value is String) {
            (data as ArrayList<String>).add(value)
        }
    }

    open fun validateValue(value: String) {
    }

    abstract fun onValuesCollected(values: Array<String>)

    open fun settings(): lk.d_2 {
        return (data as f1_2).r
    }

    open fun store(): w0_2 {
        val store = (data as f1_2).t
        f1_2.c(store)
        return store
    }

    open fun utils(): b4_2 {
        val utils = (data as f1_2).L
        f1_2.c(utils)
        return utils
    }

    open fun checkState() {
        val logger = (data as f1_2).y
        f1_2.f(logger)
        logger.Z0()
    }

    override fun a0(): c1_2 {
        val logger = (data as f1_2).y
        f1_2.f(logger)
        return logger
    }

    override fun b(): Context = (data as f1_2).d

    override fun clear() {
        (data as MutableMap<*, *>).clear()
    }

    override fun contains(name: String): Boolean {
        return (data as Map<*, *>).containsKey(name)
    }

    override fun d(): com.lansano.otpublishers.headless.Internal.Helper.c_2 = (data as f1_2).q

    override fun e0(name: z30.b_2?): s30.l? = null

    /**
     * Returns a read-only view of the map's entries. Later changes to the map still show through
     * it, but trying to modify the view throws UnsupportedOperationException.
     */
    override fun g(): Set<*> {
        val entries = (data as Map<*, *>).entries
        return Collections.unmodifiableSet(entries)
    }

    /**
     * Passing kind 1 makes the reporter throw IllegalStateException with the getter message, so a
     * null data never returns from here.
     */
    override fun getAnnotations(): b30.h_2 {
        val annotations = data as b30.h_2?
        if (annotations == null) {
            reportNullAnnotations(1)
            throw NullPointerException()
        }
        return annotations
    }

    /**
     * reportNullReceiver(1) throws IllegalStateException naming getType, so a null data never
     * reaches the return.
     */
    override fun getType(): q40.v_2 {
        val type = data as q40.v_2?
        if (type == null) {
            reportNullReceiver(1)
            throw NullPointerException()
        }
        return type
    }

    override fun isEmpty(): Boolean {
        return (data as Map<*, *>).isEmpty()
    }

    override fun l(): Boolean = true

    /**
     * Each value is validated and then appended in iteration order. If validateValue throws
     * partway, the values already added stay in the list and the list stays in the map.
     */
    override fun l0(name: String, values: Iterable<String>) {
        val list = ensureList(name)
        for (item in values) {
            validateValue(item)
            list.add(item)
        }
    }

    /**
     * Copies the collected strings into a new array, so later U calls do not change what
     * onValuesCollected received.
     */
    override fun n() {
        onValuesCollected((data as ArrayList<String>).toTypedArray())
    }

    /**
     * Unlike g, the key set is returned without an unmodifiable wrapper.
     */
    override fun names(): Set<String> {
        return (data as Map<String, *>).keys
    }

    override fun o0(name: z30.b_2?, value: z30.e_2?) {}

    override fun p(): m0_2 {
        val value = (data as f1_2).x
        f1_2.f(value)
        return value
    }

    override fun q(name: String): List<String>? {
        return (data as Map<String, List<String>>)[name]
    }

    override fun r0(): yj.a_2 = (data as f1_2).N

    /**
     * The value is validated before ensureList runs, so a rejected value does not leave a new
     * empty list under name.
     */
    override fun u0(name: String, value: String) {
        validateValue(value)
        ensureList(name).add(value)
    }

    companion object {
        /**
         * Always throws. For kind 1 it throws IllegalStateException using the two-argument return
         * message; for any other kind it throws IllegalArgumentException using the three-argument
         * parameter message. For kind 0 that message names the annotations parameter, the
         * AnnotatedImpl path and <init>.
         */
        @JvmStatic
        fun reportNullAnnotations(kind: Int) {
            val format = if (kind != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (kind != 1) 3 else 2)
            if (kind != 1) {
                args[0] = "annotations"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (kind != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (kind != 1) {
                args[2] = "<init>"
            }
            // String.format fills the %s markers with args in order. The array is sized to match
            // the chosen format: 3 arguments for the parameter message, 2 for the return message.
            val message = String.format(format, *args)
            throw if (kind != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }

        /**
         * Always throws. Kinds 1 and 2 both use the return format and throw IllegalStateException,
         * with kind 1 naming getType and kind 2 naming getOriginal as the method. Any other kind
         * throws IllegalArgumentException naming the receiverType parameter and <init>.
         */
        @JvmStatic
        fun reportNullReceiver(kind: Int) {
            val format = if (kind != 1 && kind != 2) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (kind != 1 && kind != 2) 3 else 2)
            if (kind != 1 && kind != 2) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (kind != 1) {
                if (kind != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (kind != 1 && kind != 2) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (kind != 1 && kind != 2) IllegalArgumentException(message) else IllegalStateException(message)
        }
    }
}
