/*
 * Holds the suspended state of a ScrollCaptureSession.resumeCapture call. The fields keep its
 * locals across a suspension. invokeSuspend stores the result, sets the sign bit of marker, and
 * re-enters resumeCapture with this same state object.
 */
package app.scroll;

import kotlin.coroutines.Continuation;

import rect.Rect;

public final class ScrollCaptureSuspendState extends Continuation {
   public Object value;
   public ScrollCaptureSession parent;
   public Object result;
   public int marker;
   public Rect bounds;
   public int position;
   public int label;
   public final ScrollCaptureSession origin;

   @Override
   public final Object invokeSuspend(Object res) {
      this.result = res;
      this.marker |= Integer.MIN_VALUE;
      return ScrollCaptureSession.resumeCapture(this.origin, null, null, this);
   }

   public ScrollCaptureSuspendState(ScrollCaptureSession captureSession, Continuation continuation) {
      super(continuation);
      this.origin = captureSession;
   }
}
