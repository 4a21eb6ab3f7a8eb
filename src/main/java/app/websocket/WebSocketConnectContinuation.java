/*
 * Resumption state for WebSocketConnector.connect with session and webSocket slots; invokeSuspend
 * stores the resumed value, sets label's sign bit and re-enters connect, passing null for both
 * leading arguments and itself as continuation.
 */
package app.websocket;

import socket.SocketSession;

import d20.c_2;

import okhttp3.WebSocket;

public final class WebSocketConnectContinuation extends c_2 {
   public Object result;
   public int label;
   public SocketSession session;
   public WebSocket webSocket;
   public final WebSocketConnector this$0;

   public WebSocketConnectContinuation(WebSocketConnector $webSocketConnector, c_2 $completion) {
      super($completion);
      this.this$0 = $webSocketConnector;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.connect(null, null, this);
   }
}
