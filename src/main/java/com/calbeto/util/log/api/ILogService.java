/*
 * Declares a logging contract with six severity methods, each taking a message alone or a message
 * plus a class name, and two timing methods keyed by a tag.
 */
package com.calbeto.util.log.api;

public interface ILogService {
    void debug(String msg);

    void error(String msg);

    void fatal(String msg);

    void info(String msg);

    void log(String msg);

    void warn(String msg);

    /**
     * Implementations receive the class name as a separate argument and decide themselves how to
     * combine it with the message.
     */
    void debug(String msg, String classname);

    void error(String msg, String classname);

    void fatal(String msg, String classname);

    void info(String msg, String classname);

    void log(String msg, String classname);

    void warn(String msg, String classname);

    void time(String tag);

    void timeEnd(String tag);
}
