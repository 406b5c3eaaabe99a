/*
 * Stand-in for Crashlytics, an outside crash-reporting library that no registry serves (its
 * hosts are gone). As a Fabric kit it starts and reports nothing: crashes go to the log as they
 * would without it. Only the members the app calls.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
