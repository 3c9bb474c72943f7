// Stand-in for the Crashlytics kit (no registry serves it here): does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
