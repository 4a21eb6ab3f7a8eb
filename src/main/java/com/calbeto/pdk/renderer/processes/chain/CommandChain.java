/*
 * Runs an ordered list of commands, feeding each one the previous result. Commands can be appended
 * or inserted at an index. copy makes a chain with its own list holding the same command objects.
 */
package com.calbeto.pdk.renderer.processes.chain;

import java.util.ArrayList;
import java.util.List;

public class CommandChain<E> {
    private String id;
    private List<Command<E>> list;

    public CommandChain() {
        // A random number as text, not guaranteed unique; a copy gets its own new id.
        this.id = Double.toString(Math.random() * 10000.0);
        this.list = new ArrayList<>();
    }

    private E doExecute(E data) {
        for (Command<E> command : this.list) {
            data = command.execute(data);
        }

        // An empty chain returns its input unchanged.
        return data;
    }

    public CommandChain copy() {
        CommandChain<E> copy = new CommandChain<>();
        copy.list = new ArrayList<>(this.list);
        return copy;
    }

    public E executeSynchronous(E data) {
        return this.doExecute(data);
    }

    public String getId() {
        return this.id;
    }

    public void insertCommand(Command<E> command) {
        this.list.add(command);
    }

    public void insertCommand(Command<E> command, int idx) {
        this.list.add(idx, command);
    }
}
