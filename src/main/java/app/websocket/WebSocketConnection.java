/*
 * Pairs a SocketSession with an okhttp WebSocket in two final fields set once at construction.
 */
package app.websocket;

import socket.SocketSession;

import okhttp3.WebSocket;

public final class WebSocketConnection {
   public final SocketSession session;
   public final WebSocket socket;

   public WebSocketConnection(SocketSession session, WebSocket socket) {
      this.session = session;
      this.socket = socket;
   }
}
