/*
 * Suspended state for the static m_2.a call, keeping an m_2, a q_2, an ia.k, a c_2 and a Bitmap,
 * the resumed result in q and a step flag in t. On resume it calls m_2.a again with loader r,
 * null, 0 and itself.
 */
package x9;

import android.graphics.Bitmap;

import ia.q_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class k extends ContinuationImpl {
   public m_2 d;
   public q_2 e;
   public ia.k k;
   public c_2 n;
   public Bitmap p;
   public Object q;
   public int t;
   public final m_2 r;

   public k(m_2 loader, ContinuationImpl completion) {
      super(completion);
      this.r = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.q = result;
      this.t |= Integer.MIN_VALUE;
      return m_2.a(this.r, null, 0, this);
   }
}
