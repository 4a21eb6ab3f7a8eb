package socket

/**
 * The session a web socket is opened for, paired with its open socket in
 * app.websocket.WebSocketConnection. No line reads a member of it, so it declares none.
 */
class SocketSession
