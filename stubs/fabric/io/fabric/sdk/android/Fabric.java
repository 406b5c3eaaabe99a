/*
 * Stand-in for Fabric, an outside library that no registry serves (its hosts are gone). It
 * starts the kits the app hands it, once; nothing is sent anywhere. Only the members the app calls.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(Collections.unmodifiableList(Arrays.asList(kits)));
            for (Kit kit : singleton.kits) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return singleton;
    }
}
