/*
 * Implements the logging contract by forwarding every call to Android's Log under one fixed tag,
 * with a single shared instance returned by get().
 */
package com.calbeto.util.log.debug;

import android.util.Log;

import com.calbeto.util.log.api.ILogService;

public class Debug implements ILogService {
    /**
     * Members
     */
    private static ILogService instance = new Debug();

    /**
     * Every message is written under this one log tag.
     */
    private String tag = "ADK";

    /**
     * Functions
     */

    public static ILogService get() {
        return Debug.instance;
    }

    public void debug(String msg) {
        Log.d(this.tag, msg);
    }

    public void error(String msg) {
        Log.e(this.tag, msg);
    }

    public void fatal(String msg) {
        Log.wtf(this.tag, msg);
    }

    public void info(String msg) {
        Log.i(this.tag, msg);
    }

    public void log(String msg) {
        // Both log and info write at info level, so their output is indistinguishable.
        Log.i(this.tag, msg);
    }

    public void warn(String msg) {
        Log.w(this.tag, msg);
    }

    public void debug(String msg, String classname) {
        // The class name goes first; msg "start" with classname "Loader" logs "Loader::start".
        Log.d(this.tag, classname + "::" + msg);
    }

    public void error(String msg, String classname) {
        Log.e(this.tag, classname + "::" + msg);
    }

    public void fatal(String msg, String classname) {
        Log.wtf(this.tag, classname + "::" + msg);
    }

    public void info(String msg, String classname) {
        Log.i(this.tag, classname + "::" + msg);
    }

    public void log(String msg, String classname) {
        Log.i(this.tag, classname + "::" + msg);
    }

    public void warn(String msg, String classname) {
        Log.w(this.tag, classname + "::" + msg);
    }

    /**
     * Timing is not implemented; these are no-ops.
     */
    public void time(String tag) {
    }

    /**
     * The parameter shadows the tag field, so this.tag is needed to reach the log tag.
     */
    public void timeEnd(String tag) {
    }
}
