package com.hp.PanUtils;

/**  GTrace
 * writes the trace of every class to standard error.
 * A level with any of the top four bits set always prints; a detail
 * level prints when the system property GTRACE_LEVEL reaches it.
 **/

public class GTrace {

    public static void trace(Object source, int level, String message) {
	if ((level & 0xF0000000) == 0 &&
	    level > Integer.getInteger("GTRACE_LEVEL", 0).intValue()) {
	    return;
	}
	String name = (source == null) ? "" : source.getClass().getName() + ": ";
	System.err.println(name + message);
    }
}
