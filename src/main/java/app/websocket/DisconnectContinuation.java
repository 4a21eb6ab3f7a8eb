/*
 * Resumption state for the suspending QrCodeFragment.disconnect: invokeSuspend saves the resumed
 * value, sets label's sign bit while keeping its lower bits, and re-enters disconnect with this
 * object.
 */
package app.websocket;

import d20.c_2;

public final class DisconnectContinuation extends c_2 {
   public Object result;
   public int label;
   public QrCodeFragment primary;
   public QrCodeFragment secondary;
   public final QrCodeFragment this$0;

   public DisconnectContinuation(QrCodeFragment $receiver, c_2 $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return QrCodeFragment.disconnect(this.this$0, this);
   }
}
