/*
 * Stand-in for Fabric's kit base class, an outside library that no registry serves. A kit is a
 * part (such as Crashlytics) that Fabric.with starts. Only what the app uses.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    /** Called once by Fabric.with with the application context. */
    protected void onStart(Context context) {
    }
}
