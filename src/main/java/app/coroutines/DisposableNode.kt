/*
 * Keeps a pin handle taken from placement.PinLocals.containerLocal. updateObservation reads that
 * local under read observation through SwitchAction case 0. When updatePending is set, it swaps
 * the held handle for the one just read. onDetach releases the held handle and clears it.
 */
package app.coroutines

import kotlin.jvm.internal.Ref

class DisposableNode : modifiernodes.ChainNode(), nodetree.LocalConsumer, nodetree.ReadObserver {
    var disposable: lazylayout.PinHandle? = null
    var updatePending: Boolean = false

    public override fun onDetach() {
        val value = disposable
        if (value != null) {
            value.release()
        }
        disposable = null
    }

    override fun updateObservation() {
        val ref = Ref.ObjectRef<Any?>()
        nodetree.UiHelpers.observeReads(this, SwitchAction(0, ref, this))
        val observeReads = ref.element as lazylayout.PinHandle?

        if (updatePending) {
            val value = disposable
            if (value != null) {
                value.release()
            }
            // The old handle is released before the new one is acquired, so the node owns at most
            // one acquisition. A null read leaves disposable null.
            if (observeReads != null) {
                observeReads.acquire()
            }
            disposable = observeReads
        }
    }

    override fun shouldAutoInvalidate() = false
}
