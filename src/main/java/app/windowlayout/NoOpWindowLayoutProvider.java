/*
 * Window layout provider that answers each register call at once, handing the consumer one
 * WindowLayoutInfo built from v_2.d; it keeps no registrations, so unregister has nothing to undo.
 */
package app.windowlayout;

import android.content.Context;

import androidx.window.layout.WindowLayoutInfo;

import layoutinfo.LayoutInfoConsumer;

import layoutbackend.WindowLayoutProvider;

import windowconfig.WindowConfiguration;

import x10.v_2;

public final class NoOpWindowLayoutProvider implements WindowLayoutProvider {
   @Override
   public final void register(Context context, WindowConfiguration config, LayoutInfoConsumer consumer) {
      consumer.accept(new WindowLayoutInfo(v_2.d));
   }

   @Override
   public final void unregister(LayoutInfoConsumer consumer) {
   }
}
