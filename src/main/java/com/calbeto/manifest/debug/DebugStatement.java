package com.calbeto.manifest.debug;

/**
 * A debug message by code, with the arguments that its text takes.
 */
public class DebugStatement {
    private final String code;
    private final Object[] arguments;

    public DebugStatement(String code, Object... arguments) {
        this.code = code;
        this.arguments = arguments;
    }

    public String getCode() {
        return code;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
