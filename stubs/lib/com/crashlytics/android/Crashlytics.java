// Plain stand-in for the Crashlytics crash-reporting kit (not served by any registry): the user
// email and the log lines go to android.util.Log instead of a crash-report server.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static String userEmail;

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, "[" + userEmail + "] " + message);
    }
}
