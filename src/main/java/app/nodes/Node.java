package app.nodes;

import java.util.ArrayList;

/**
 * Node in a doubly linked ring; next and prev are set by the constructor.
 */
public final class Node {
    public final Object value;
    /**
     * Starts null; the constructor never creates this list.
     */
    public ArrayList children;
    public Node next;
    public Node prev;

    // A new node starts as a ring of one, linked to itself in both directions.
    public Node(Integer value) {
        this.value = value;
        this.next = this;
        this.prev = this;
    }
}
