/*
 * Suspended state for DigestService.computeKeyedDigest, keeping a service, source and key plus the
 * result and step label between resumptions; on resume it calls that method again with this
 * object.
 */
package app.crypto;

import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.source.ItemSource;

public final class DigestStepContinuation extends ContinuationImpl {
   public DigestService savedService;
   public ItemSource savedSource;
   public String savedKey;
   public Object result;
   public int label;
   public final DigestService owner;

   public DigestStepContinuation(DigestService owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) throws NoSuchAlgorithmException {
      this.result = result;
      // The high bit is ORed into label rather than replacing it, so the lower bits are preserved;
      // all three arguments are passed as null.
      this.label |= Integer.MIN_VALUE;
      return this.owner.computeKeyedDigest(null, null, null, this);
   }
}
