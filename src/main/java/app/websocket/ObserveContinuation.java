/*
 * Resumption state for QrCodeFragment.observe: invokeSuspend stores the resumed value, sets
 * label's sign bit without clearing its lower bits, and calls observe on the captured fragment
 * with this object.
 */
package app.websocket;

import d20.c_2;

import java.util.LinkedHashMap;

public final class ObserveContinuation extends c_2 {
   public LinkedHashMap cache;
   public Object result;
   public int label;
   public QrCodeFragment fragment;
   public final QrCodeFragment this$0;

   public ObserveContinuation(QrCodeFragment $receiver, c_2 $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.observe(this);
   }
}
