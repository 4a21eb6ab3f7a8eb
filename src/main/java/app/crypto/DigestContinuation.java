/*
 * Holds the suspended state of DigestService.computeDigest, that is a saved value, source and key
 * plus the last result and a step label, and re-enters that method when resumed.
 */
package app.crypto;

import java.security.NoSuchAlgorithmException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.source.ItemSource;

public final class DigestContinuation extends ContinuationImpl {
   public Object savedValue;
   public ItemSource savedSource;
   public String savedKey;
   public Object result;
   public int label;
   public final DigestService owner;

   public DigestContinuation(DigestService owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) throws NoSuchAlgorithmException {
      this.result = result;
      // ORs the sign bit into label, keeping its lower bits, then calls computeDigest with null
      // for both arguments and this object as continuation.
      this.label |= Integer.MIN_VALUE;
      return this.owner.computeDigest(null, null, this);
   }
}
