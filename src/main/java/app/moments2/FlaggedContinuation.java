/*
 * Holds the state of MomentsRepository.flagged between suspensions: the two ids, a boolean, a
 * repository reference, a label and the last result. Resuming calls flagged again on the owning
 * repository.
 */
package app.moments2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation. FlaggedContinuation — Continuation for flagged; tracks label, state, ids and controller across suspensions.
public final class FlaggedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public MomentsRepository controller;
   public boolean state;
   public String contentId;
   public String sourceId;
   public final MomentsRepository owner;

   public FlaggedContinuation(MomentsRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // OR sets only the top bit, so the lower bits of label keep their value. For example, 1
      // becomes Integer.MIN_VALUE + 1.
      this.label |= Integer.MIN_VALUE;
      return this.owner.flagged(null, null, false, this);
   }
}
