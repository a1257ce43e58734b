// Stand-in for the Crashlytics crash-reporting kit: it reports nothing (the app's ExceptionController does its own reports).
package com.crashlytics.android;

public class Crashlytics {
}
