package com.melviza.ttf.Extract.utils;

/**
 * Both overloads drop their argument, so a call costs only building that argument.
 */
public class LogUtils {
    /* Logging is turned off; these methods do nothing. */
    public static void log(int message) {
    }
    public static void log(String message) {
    }
}
