/*
 * Logging entry points whose bodies are all empty, so every call, such as the error calls in the
 * location code, produces no output.
 */
package com.galbevex.thd.utils;

/**
 * 日志输出已关闭，各方法均为空实现
 */
public class LogUtils {

    private static String joinArgs(Object... args){
        if(args != null && args.length > 0){
            StringBuilder builder = new StringBuilder();
            for(Object o : args){
                // Null arguments are skipped and the rest are concatenated with no separator, e.g.
                // ("a", null, 1) gives "a1"; a null or empty array gives "".
                if(args == null || o == null) continue;

                builder.append(o.toString());
            }

            return builder.toString();
        }

        return "";
    }

    public static void verbose(final String TAG, final String msg) {
    }


    public static void verboseFormat(final String TAG,final Object... args) {
    }

    public static void debug(final String TAG, final String msg) {
    }


    public static void info(final String TAG, final String msg) {
    }


    public static void warning(final String TAG, final String msg) {
    }


    public static void error(final String TAG, final String msg) {
    }

}
