/*
 * Wraps android.util.Log so each level (i, e, d, w, wtf) can be called with a message alone, with
 * an explicit tag, or with any object whose simple class name becomes the tag. Every call checks
 * the shared DEBUG_MODE flag first and does nothing when it is false. The message-only forms build
 * their tag from the call stack through getTag, giving a tag such as "Foo.bar".
 */
package com.daltetra.citymatchday.utils.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Log util.
 */
public final class Log {
    /**
     * Public and mutable, so any code can turn all of these methods off at runtime; it starts
     * true.
     */
    public static boolean DEBUG_MODE = true;

    /**
     * Private constructor to prevent instantiation
     */
    private Log() {
        // This will never be called
    }

    public static void i(String msg) {
        if (DEBUG_MODE) {
            android.util.Log.i(getTag(), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void i(Object object, String msg) {
        if (DEBUG_MODE) {
            // Calls getClass on the object, so passing null throws a NullPointerException before
            // anything is logged.
            android.util.Log.i(object.getClass().getSimpleName(), msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG_MODE) {
            // Concatenating with an empty string turns a null message into the text "null"; the i,
            // w and wtf forms pass the message through unchanged.
            android.util.Log.e(getTag(), "" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.e(tag, "" + msg);
        }
    }

    public static void e(Object object, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.e(object.getClass().getSimpleName(), "" + msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG_MODE) {
            android.util.Log.d(getTag(), "" + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.d(tag, "" + msg);
        }
    }

    public static void d(Object object, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.d(object.getClass().getSimpleName(), "" + msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG_MODE) {
            android.util.Log.w(getTag(), msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void w(Object object, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.w(object.getClass().getSimpleName(), msg);
        }
    }

    public static void wtf(String msg) {
        if (DEBUG_MODE) {
            android.util.Log.wtf(getTag(), msg);
        }
    }

    public static void wtf(String tag, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.wtf(tag, msg);
        }
    }

    public static void wtf(Object object, String msg) {
        if (DEBUG_MODE) {
            android.util.Log.wtf(object.getClass().getSimpleName(), msg);
        }
    }

    private static String getTag() {
        // Index 4 is read as the frame of the code that called the public method, which holds only
        // while getTag is called directly from those methods; an extra wrapper call in between
        // would shift it to the wrong frame.
        String fullClassName = Thread.currentThread().getStackTrace()[4].toString();
        // For a frame string such as "com.app.Foo.bar(Foo.java:12)", group 1 captures "bar" and
        // group 2 captures "Foo", so the tag becomes "Foo.bar"; a frame with no dot inside the
        // parentheses does not match and leaves the tag empty.
        Pattern p = Pattern.compile(".*\\.(.*?)\\((.*?)\\..*");
        Matcher m = p.matcher(fullClassName);
        String result = "";
        if (m.find()) {
            result = m.group(2) + "." + m.group(1);
        }
        return result;
    }
}
