/*
 * Resumption state for QrCodeFragment.read: invokeSuspend stores the resumed value, sets label's
 * sign bit, keeps its lower bits, and calls read on the captured fragment with itself.
 */
package app.websocket;

import d20.c_2;

public final class ReadContinuation extends c_2 {
   public Object result;
   public int label;
   public QrCodeFragment primary;
   public QrCodeFragment secondary;
   public final QrCodeFragment this$0;

   public ReadContinuation(QrCodeFragment $receiver, c_2 $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.read(this);
   }
}
