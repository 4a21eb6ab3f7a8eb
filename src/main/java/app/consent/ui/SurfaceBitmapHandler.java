/*
 * Dynamic-proxy handler that reacts only to onImageAvailable calls. It takes the Bitmap from the
 * second argument and posts it with the PlayerView to the view's O handler, and every call returns
 * null.
 */
package app.consent.ui;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class SurfaceBitmapHandler implements InvocationHandler {
    public final PlayerView playerView;

    public SurfaceBitmapHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        int i = PlayerView.k0;
        // Hands a delivered image over to the player view's handler.
        if (method.getName().equals("onImageAvailable")) {
            Bitmap bitmap = (Bitmap) args[1];
            PlayerView playerView = this.playerView;
            // The bitmap is applied later on the handler's thread, not on the thread that invoked
            // the proxy.
            playerView.O.post(new a4.k(5, playerView, bitmap));
        }
        return null;
    }
}
